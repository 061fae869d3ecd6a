/*
 * Supplies a fixed catalogue of audio albums, built entirely from string literals with no I/O
 * besides logging. albumsList returns 24 album entries whose ids equal their list positions.
 * displayAlbum takes one of those positions and dispatches to one of 23 album methods. Each album
 * method builds a new list of track entries, each given two empty strings and a link string, which
 * is an .mp3 link or, in two entries, an empty string. extractNameFromLink turns such a link into
 * a readable title by cutting it to its file name and stripping markers, escapes and symbols. No
 * method needs another to have been called first.
 */
package brarivo.centra.com.brarivo.ragis;

import android.util.Log;

import java.util.ArrayList;

import static android.content.ContentValues.TAG;

/**
 * There is no constructor of its own and no setup step, since every method builds its result from
 * literals. Any instance therefore gives the same albums and tracks.
 */
public class AppUrls {
    ArrayList<String>arrayList;
    /**
     * albumsList sets this field to the list it returns, replacing it on every call. displayAlbum
     * never reads it, so the two methods can be called in either order.
     */
    ArrayList <AlbumHelper> albumsArrayList;
    /**
     * Derives a title in fixed steps. It applies literal replacements, cuts the link to the text
     * after its last '/', and removes fixed markers. It then turns "%20" into spaces, drops
     * ".mp3", keeps only ASCII letters and whitespace, and trims. A null link is logged as "null"
     * and then throws NullPointerException at the first replace. An empty link comes back as an
     * empty string.
     */
    public String extractNameFromLink(String link)
    {
        // Every call is logged at error level under the TAG constant statically imported from
        // ContentValues, whatever the input.
        Log.e(TAG, "extractNameFromLink: link"+link );
             // String.replace matches literally, not as a regex, so the '?' and '.' here are plain
             // characters. None of the links listed in this class begin with either of these two
             // prefixes, so for them both replacements change nothing.
             link=link.replace("http://www.sikhnet.com/webapps/download.php?name","");
             link=link.replace("httpwwwsikhnetcomwebappsphphpname","");
             // Only the file name after the last '/' is kept, so the host and path do not end up
             // in the title.
             link=link.substring(link.lastIndexOf('/')+1);
                // This runs after the cut, so it acts on the file name only. It removes every
                // lowercase "play" wherever it occurs, and matching is case-sensitive. "/play/"
                // and "/download/" path segments are already gone at this point.
                link=link.replace("play","");
             // Removes the fixed encoded artist prefix up to its opening parenthesis. That leaves
             // "%29%20-%20" in front of the title, which the next steps reduce to blanks that
             // trim() drops. It only matches the %20-encoded form, so a file name written with
             // underscores keeps those words.
             link =link.replace("Bhai%20Harjinder%20Singh%20%28Srinagar","");
        link =link.replace("download","");
        // Only "%20" is decoded. Other escapes such as "%28" and "%29" survive until the
        // letter-only filter removes their '%' and digits. For example, "%28Jaap%29" ends up as
        // "Jaap".
        link= link.replace("%20"," ");
        // This must also precede the filter. If the filter ran first, only the dot and the '3'
        // would go, and "Hai.mp3" would end as "Haimp".
        link =link.replace(".mp3","");
        // Keeps only ASCII letters and whitespace, so digits, slashes, dots, dashes, underscores
        // and '%' all disappear. Spaces are kept, so gaps can pile up; the ends are trimmed. For
        // example, ".../audio/play/3712/<prefix>%29%20-%20Sabh%20Gobind%20Hai.mp3" becomes
        // "Sabh Gobind Hai". Underscore-separated names such as
        // "02_JAN_KEH_NANAK_LAAV_PEHLI.mp3" run together as "JANKEHNANAKLAAVPEHLI".
        link=link.replaceAll("[^a-zA-Z\\s]", "");
        // trim() removes blanks only at the ends, so doubled inner spaces survive. For example,
        // "Kya%20Sochey%20%20Baran%20Bhara" ends as "Kya Sochey  Baran Bhara".
        return link.trim();
    }


    /**
     * Rebuilds all 24 entries from literals on every call, with ids 0 through 23 equal to their
     * positions. Each entry gets that int, a title and an image link. The position is the pos that
     * displayAlbum switches on. Reordering these lines therefore changes which tracks a title
     * opens, unless the switch cases are reordered to match.
     */
    public ArrayList<AlbumHelper> albumsList(){

        albumsArrayList= new ArrayList<>();
        
        // Several entries share this same default-album.jpg link, while the others point at their
        // own .jpg.
        albumsArrayList.add(new AlbumHelper(0,"Sabh Gobind Hai","https://album-art.example/bhai_harjinder_singh_ji/default-album.jpg"));
        albumsArrayList.add(new AlbumHelper(1,"Teri Bhagat Na Chhodon","https://album-art.example/bhai_harjinder_singh_ji/Tere_Bhagat_Na_CHodu.jpg"));
        albumsArrayList.add(new AlbumHelper(2,"Vas Mere Peareya","https://album-art.example/bhai_harjinder_singh_ji/default-album.jpg"));
        albumsArrayList.add(new AlbumHelper(3,"Gun Govind Gahe","https://album-art.example/bhai_harjinder_singh_ji/default-album.jpg"));
        albumsArrayList.add(new AlbumHelper(4,"Raja Ram Ki Khani","https://album-art.example/bhai_harjinder_singh_ji/raja_ram_ki_khani.jpg"));
        albumsArrayList.add(new AlbumHelper(5,"Jabey Baan Lagiyo","https://album-art.example/bhai_harjinder_singh_ji/Jabey_Baan.jpg"));
        albumsArrayList.add(new AlbumHelper(6,"Aisi Preet Karo","https://album-art.example/bhai_harjinder_singh_ji/Aisi_Preet.jpg"));
        albumsArrayList.add(new AlbumHelper(7,"Man Tu Mat Maan Kare","https://album-art.example/bhai_harjinder_singh_ji/Man_tu_mat.jpg"));
        albumsArrayList.add(new AlbumHelper(8,"Waho Waho Gobind Singh","https://album-art.example/bhai_harjinder_singh_ji/WahoWaho.jpg"));
        albumsArrayList.add(new AlbumHelper(9,"Suchi Bhai Rasna","https://album-art.example/bhai_harjinder_singh_ji/Suchi_bhaai_rasna.jpg"));
        albumsArrayList.add(new AlbumHelper(10,"Dhan Dhan Ramdas Guru","https://album-art.example/bhai_harjinder_singh_ji/dhandhanramdasguru.jpg"));
        albumsArrayList.add(new AlbumHelper(11,"Gobind Naam Mat Bisre","https://album-art.example/bhai_harjinder_singh_ji/Gobind_Naam_Mat_Bisre.jpg"));
        albumsArrayList.add(new AlbumHelper(12,"Har Ke Charan","https://album-art.example/bhai_harjinder_singh_ji/default-album.jpg"));
        albumsArrayList.add(new AlbumHelper(13,"Neeche Uch Kare Mera Gobind","https://album-art.example/bhai_harjinder_singh_ji/default-album.jpg"));
        albumsArrayList.add(new AlbumHelper(14,"Poojho Ram Ek Hi Deva","https://album-art.example/bhai_harjinder_singh_ji/Poojo_ram.jpg"));
        // Same title as position 11. displayAlbum sends both 11 and 15 to
        // album14_gobind_naam_mat_bisre, so both positions open the same tracks.
        albumsArrayList.add(new AlbumHelper(15,"Gobind Naam Mat Bisre","https://album-art.example/bhai_harjinder_singh_ji/default-album.jpg"));
        albumsArrayList.add(new AlbumHelper(16,"Dekha Darshan Tera Ram","https://album-art.example/bhai_harjinder_singh_ji/default-album.jpg"));
        albumsArrayList.add(new AlbumHelper(17,"Mola Khel Kare","https://album-art.example/bhai_harjinder_singh_ji/Maula_Khel_Kare.jpg"));
        albumsArrayList.add(new AlbumHelper(18,"Baba Bole Te Kahan Gaye","https://album-art.example/bhai_harjinder_singh_ji/Baba_Bolte.jpg"));
        albumsArrayList.add(new AlbumHelper(19,"Mere Gobind","https://album-art.example/bhai_harjinder_singh_ji/default-album.jpg"));
        albumsArrayList.add(new AlbumHelper(20,"Vatan Lamian Te Rasta Pahar Da","https://album-art.example/bhai_harjinder_singh_ji/Vatan_Lamian.jpg"));
        albumsArrayList.add(new AlbumHelper(21,"Chamkaur Garhi Diyan Kandhan","https://album-art.example/bhai_harjinder_singh_ji/default-album.jpg"));
        albumsArrayList.add(new AlbumHelper(22,"Tu Thakur Tum Pae Ardas","https://album-art.example/bhai_harjinder_singh_ji/default-album.jpg"));
        // Last entry, position 23. displayAlbum has cases up to exactly this value.
        albumsArrayList.add(new AlbumHelper(23,"Anand Kaaraj","https://album-art.example/bhai_harjinder_singh_ji/default-album.jpg"));


        // The returned reference is the object now held in albumsArrayList. Changes the caller
        // makes to it are visible through the field until the next call replaces it.
        return albumsArrayList;
    }



/**
 * Tracks for albumsList position 0, "Sabh Gobind Hai", 7 entries. The fourth and fifth point at
 * the same file name, one under /play/ and one under /download/. extractNameFromLink keeps only
 * the text after the last '/', so both give "Gur Poora Bhetio Vadbhagi".
 */
public ArrayList<AlbumShabad> album1_sab_Sabh_Gobind_Hai()
{
    ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
    stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3707/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Aval%20Allah%20Noor%20Upaya.mp3"));
    stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3709/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Charan%20Chalho%20Marg%20Gobind.mp3"));
    stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3710/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Charan%20Saran%20Gur.mp3"));
    stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3711/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Gur%20Poora%20Bhetio%20Vadbhagi.mp3"));
    stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/download/3711/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Gur%20Poora%20Bhetio%20Vadbhagi.mp3"));
    stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3712/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Sabh%20Gobind%20Hai.mp3"));
    stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3713/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Sabhe%20Ghat%20Ram%20Bole.mp3"));
    
    return stringArrayList;
}

    /**
     * Tracks for position 1, "Teri Bhagat Na Chhodon", 6 entries. The first link sits under
     * /download/ rather than /play/. The title still comes out as "Gopal Tera Aarta", because the
     * path before the last '/' is discarded.
     */
    public ArrayList<AlbumShabad> album2_Teri_Bhagat_Na_Chhodon(){
        ArrayList<AlbumShabad> stringArrayList=new ArrayList<>();
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/download/3739/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Gopal%20Tera%20Aarta.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3741/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Jyon%20Jyon%20Nama%20Har%20Gun.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3742/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Nahi%20Chhodon%20Rey.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3743/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Nindo%20Nindo.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3744/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Sawal%20Sunder%20Ramaiya.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3745/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Teri%20Bhagat%20Na%20Chhodon.mp3"));


        return  stringArrayList;
    }

    /**
     * Tracks for position 2, "Vas Mere Peareya", 5 entries, all under /play/. For example,
     * "...%20-%20Mohe%20Na%20Bisaro.mp3" yields the title "Mohe Na Bisaro".
     */
    public ArrayList<AlbumShabad> album3_Vas_Mere_Peareya(){
        ArrayList<AlbumShabad> stringArrayList=new ArrayList<>();
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11448/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Kaise%20Kahun%20Mohe.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11450/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Mohe%20Na%20Bisaro.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11451/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Sab%20Avgan%20Main%20Gun.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11452/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Sunat%20Sandesro.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11453/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Vas%20Mere%20Peareya.mp3"));


        return  stringArrayList;
    }
    /**
     * Tracks for position 4, "Raja Ram Ki Khani", 6 entries. The last is under /download/ with a
     * numeric id far from the others. Neither affects extractNameFromLink, which yields "Thir Kar
     * Baiso Har Jan Piare" from its file name.
     */
    public ArrayList<AlbumShabad> album4_Raja_Ram_Ki_Khani()
    {
        ArrayList<AlbumShabad> stringArrayList=new ArrayList<>();
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11265/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Jani%20Jani%20Re%20Raja%20Ram%20Ki%20Kahani.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11266/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Ko%20Banjaro%20Ram%20Ko.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11267/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Koi%20Bole%20Ram%20Ram.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11268/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Maan%20Nimaney%20Tu%20Dhani.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11269/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Raj%20Na%20Chao.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/download/3697/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Thir%20Kar%20Baiso%20Har%20Jan%20Piare.mp3"));

        return  stringArrayList;
    }
    /**
     * Tracks for position 3, "Gun Govind Gahe", 4 entries, since the switch swaps this method and
     * album4 relative to their numbers. The third file name has "%20%20", so its title keeps a
     * doubled space: "Kya Sochey  Baran Bhara".
     */
    public ArrayList<AlbumShabad>album5_gun_govind_gahe()
    {

        ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11220/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Bhai%20Prapati%20Manukh%20Dehraiye.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11222/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Gun%20Govind%20Gahe.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11223/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Kya%20Sochey%20%20Baran%20Bhara.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11224/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20So%20Kyon%20Bisray.mp3"));

        return stringArrayList;

    }
    /**
     * Tracks for position 5, "Jabey Baan Lagiyo", 6 entries. The numeric ids in the links are not
     * ascending (4421, 4423, 10786, 4424, ...). The list keeps this insertion order, which is the
     * order callers receive.
     */
    public ArrayList<AlbumShabad>album6_bey_baan_lagiyo()
    {
        ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4421/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Dayha%20Shivaa%20Barmoh%20Hai.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4423/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Dukh%20Aalang%20Pranaasee.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/10786/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Hai%20Rava%20Hai%20Sasaa.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4424/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Jaagat%20Jot%20Japey%20Nis%20Basar.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/10787/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Peevoo%20Paal%20Khundaa%20Paal.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/10788/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Raj%20Kareja%20Khalsa.mp3"));

        return stringArrayList;

    }

    /**
     * Tracks for position 6, "Aisi Preet Karo", 6 entries. The fourth is under /download/. Its
     * title is "Mohey Garib Ko Leho Ralae" all the same.
     */
    public ArrayList<AlbumShabad>album7_aisi_preet_karo()
    {
        ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/9993/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Aisi%20Kirpa%20Mohey%20Karo.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4406/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Aisi%20Preet%20Karo.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4408/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Haon%20Kya%20Salahi.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/download/9994/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Mohey%20Garib%20Ko%20Leho%20Ralae.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/9995/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Sabh%20Jot%20Teri%20Jagjivana.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4409/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Tu%20Samrath%20Wadaa.mp3"));

        return stringArrayList;

    }

    /**
     * Tracks for position 7, "Man Tu Mat Maan Kare", 6 entries, all under /play/. For example, the
     * fourth yields "Mera Baid Guru Govinda".
     */
    public ArrayList<AlbumShabad>album8_man_tu_mat_maan_kare()
    {
        ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11255/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Dukh%20Bhanjan%20Tera%20Naam%20Ji.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11256/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Kahey%20Re%20Ban%20Khojan%20Jayi.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7180/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Man%20Tu%20Mat%20Maan%20Kare.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7182/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Mera%20Baid%20Guru%20Govinda.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7183/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Meri%20Meri%20Karte%20Janam%20Gayo.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7184/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Ram%20Rai%20Hohe%20Baid%20Banwari.mp3"));

        return stringArrayList;

    }
    /**
     * Tracks for position 12, "Har Ke Charan", 5 entries. Long file names pass through whole. The
     * first yields "Anchal Geh Ke Sadh Ka Tarna Yeh Sansar Paar Brahm Aradhiye", because no step
     * shortens titles.
     */
    public ArrayList<AlbumShabad>album9_har_ke_charan_rehije()
    {

        ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11225/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Anchal%20Geh%20Ke%20Sadh%20Ka%20Tarna%20Yeh%20Sansar%20Paar%20Brahm%20Aradhiye.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11227/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Daras%20Piyas%20Mero%20Man%20Moheo%20Har%20Pankh%20Lagaya%20Milijey.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11228/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Guru%20Nanak%20Meri%20Paij.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11229/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Ik%20Chhin%20Daras%20Dikhaye%20Ji.mp3"));
        stringArrayList .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11230/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Pran%20Adhara%20Ram.mp3"));


        return stringArrayList;
    }
    /**
     * Tracks for position 13, "Neeche Uch Kare Mera Gobind", 5 entries. The second is under
     * /download/ and yields "Jis Papi Ko Milay Na Dhoi".
     */
    public ArrayList<AlbumShabad>album10_neche_uch_kare_mera_gobind()
    {

        ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7229/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Jis%20Neech%20Ko%20Koi%20Na%20Jane.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/download/7231/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Jis%20Papi%20Ko%20Milay%20Na%20Dhoi.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7232/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Neche%20Uch%20Kare%20Mera%20Gobind.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7233/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Sahib%20Nitania%20Ka%20Tan.mp3"));
        stringArrayList  .add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7234/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Satguru%20Hoi%20Dayal.mp3"));

        return stringArrayList;
    }

    /**
     * Tracks for position 14, "Poojho Ram Ek Hi Deva", 6 entries. In the third, the file name ends
     * "Simran_0". The letter-only filter drops both the underscore and the digit, giving "Naam
     * Simran".
     */
    public ArrayList<AlbumShabad>album11_poojho_ram_ek_hi_deva()
    {
        ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7235/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Giani%20Gur%20Bin%20Bhagt%20Na%20Hoi.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7237/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Kaya%20Majis%20Kaun%20Guna.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7238/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Naam%20Simran_0.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11257/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Naavan%20Challe%20Teerthi.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11258/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Poojho%20Ram%20Ek%20Hi%20Deva.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11259/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Pyare%20In%20Bidh%20Milan%20Na%20Jaee.mp3"));

        return stringArrayList;

    }

    /**
     * Tracks for position 9, "Suchi Bhai Rasna", 7 entries. Only the first five carry links.
     */
    public ArrayList<AlbumShabad>album12_suchi_bhai_rasna()
    {
        ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3733/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Datte%20Daat%20Rakhi%20Hath%20Apne.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3735/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Nam%20Bina%20Nahi%20Jeevia%20Jai.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3736/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Pritpale%20Nit%20Saar%20Samale.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3737/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Suchi%20Bhai%20Rasna.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3738/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Tu%20Dariyao%20Sabh%20Tujh%20Hi%20Mahi.mp3"));
        // These two entries hold an empty link. In extractNameFromLink, lastIndexOf('/') returns
        // -1, so substring(0) keeps the empty string and the title comes back as "".
        stringArrayList.add(new AlbumShabad("","",""));
        stringArrayList.add(new AlbumShabad("","",""));


        return stringArrayList;
    }

    /**
     * Tracks for position 10, "Dhan Dhan Ramdas Guru", 8 entries.
     */
    public ArrayList<AlbumShabad>album13_dhan_dhan_ramdas_guru()
    {
        ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11208/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Ab%20Guru%20Ramdas%20Ko%20Mili%20Badai.mp3"));
        // This file name uses underscores instead of %20 escapes. The artist-prefix replacement
        // does not match it, and the filter removes the underscores and dash. The resulting title
        // has the artist words fused onto "DhanDhanRamdasGuru" with no spaces. The next entry,
        // %20-encoded, yields "Dhan Dhan Ramdas Guru".
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3399/Bhai_Harjinder_Singh_Srinagar_-_Dhan_Dhan_Ramdas_Guru.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11209/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Dhan%20Dhan%20Ramdas%20Guru.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11210/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Guru%20Ramdas%20Rakho%20Sarnai.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/8149/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Kawal%20Nain%20Madhur%20Bain.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11211/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Naam%20Ki%20Badai%20Dei.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11212/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Raaj%20Jog%20Takhat%20Deen.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11213/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Ramdas%20Guru%20Har%20Sat%20Kiyo.mp3"));


        return stringArrayList;
    }

    /**
     * Tracks shared by positions 11 and 15, both titled "Gobind Naam Mat Bisre", 5 entries. The
     * fifth file name decodes to "%29 - Waheguru - Waheguru %28Jaap%29". The filter turns it into
     * "Waheguru  Waheguru Jaap": the dash between the words goes, and the spaces either side of it
     * remain.
     */
    public ArrayList<AlbumShabad>album14_gobind_naam_mat_bisre()
    {
        ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/8150/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Ae%20Man%20Pyare.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11216/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Gobind%20Naam%20Mat%20Bisre.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11217/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Gurmukh%20Laha%20Le%20Gaye.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/8152/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Satgur%20Ki%20Sewa%20Safal%20Hai.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11219/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Waheguru%20-%20Waheguru%20%28Jaap%29.mp3"));

        return stringArrayList;
    }
    /**
     * Tracks for position 18, "Baba Bole Te Kahan Gaye", 4 entries. The second yields "Baba Bolte
     * Te Kahan Gaye" from its own file name, not from the albumsList title.
     */
    public ArrayList<AlbumShabad>album15_baba_bole_te_kahan_gaye()
    {

        ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4418/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Apne%20Karam%20Ki%20Gat%20Main%20Kya%20Jaa.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/10005/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Baba%20Bolte%20Te%20Kahan%20Gaye.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4420/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Hath%20Na%20Laye%20Kasumbhre.mp3"));
        stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/10006/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Shaikh%20Hayaati%20Jag.mp3"));

        return stringArrayList;
    }
        /**
         * Tracks for position 17, "Mola Khel Kare", 8 entries. The last two are under /download/
         * and title the same way as the /play/ ones.
         */
        public ArrayList<AlbumShabad>album16_mola_khel_kare(){

            ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7211/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Aab%20Lab%20Jab%20Kab.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7213/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Aeke%20Aek%20Mere%20Man%20Jeet.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7214/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Baba%20Man%20Mitwaro.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7217/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Main%20Pekhiyo%20Re%20Ucha.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7218/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Mere%20Sai%20Tum%20Karo%20Daya.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7219/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Mola%20Khel%20Kare.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/download/7221/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Shaikh%20Farride%20Kher%20Deeje%20Bandigi.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/download/7222/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Ulti%20Re%20Man%20Ulti%20Re.mp3"));


            return stringArrayList;
        }
        /**
         * Tracks for position 22, "Tu Thakur Tum Pae Ardas", 5 entries, all under /play/.
         */
        public ArrayList<AlbumShabad>album17_tu_thakur_tum_pahey_ardas(){

            ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3746/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Eh%20Neech%20Karam%20Har%20Mere.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3748/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Har%20Daya%20Prab%20Taro.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3749/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Hay%20Thakur%20Haon%20Dasro.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3750/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Tu%20Thakur%20Tum%20Pahey%20Ardas.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/3751/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Tudh%20Bhave%20Ta%20Bakhsh%20Lai.mp3"));


            return stringArrayList;
        }
        /**
         * Tracks for position 21, "Chamkaur Garhi Diyan Kandhan", 7 entries, all under /play/.
         */
        public ArrayList<AlbumShabad>album18_chamkaur_garhi_diyan_kandhan(){

            ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4425/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Aaja%20Garhi%20Vajan%20Maray.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4427/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Aj%20Junglan%20Ch%20La%20Laye%20Dere.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4428/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Bajan%20Wala%20Junglan%20Ch%20Phiray.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4429/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Chamkaur%20Garhi%20Diyan%20Kandhan.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4431/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Lashan%20Ute%20Kafnan%20Di%20Gal.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4432/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Rorhan%20Ute%20Sutta%20Pia.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/4433/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Utho%20Mere%20Doolio.mp3"));


            return stringArrayList;
        }
        /**
         * Tracks for position 16, "Dekha Darshan Tera Ram", 6 entries. The second has
         * "Anand%20%20Bhaya", so its title keeps a doubled space: "Anand  Bhaya Sukh Paya".
         */
        public ArrayList<AlbumShabad>album19_dekha_darshan_tera_ram(){

            ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/10806/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Aao%20Saajna%20Aao%20Saajna%20Hao%20Dekha%20Darshan%20Tera%20Ram.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11203/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Anand%20%20Bhaya%20Sukh%20Paya.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11204/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Anand%20Bhaya%20Vadbhagi%20Ho.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11205/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Khoob%20Teri%20Pagri.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11206/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Meri%20Sajarhiye.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11207/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Mith%20Bolra%20Ji.mp3"));


            return stringArrayList;
        }

        /**
         * Tracks for position 19, "Mere Gobind", 5 entries, all under /play/.
         */
        public ArrayList<AlbumShabad> album20_mere_gobind(){

            ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7185/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Abinasi%20Jieyan%20Ko%20Daata.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7187/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Bhaj%20Man%20Mere.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7188/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Lakh%20Khushiaan.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7189/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Mere%20Gobind.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7190/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Raj%20Leela.mp3"));

            return stringArrayList;
        }

        /**
         * Tracks for position 23, "Anand Kaaraj", 5 entries. The file names carry numbers 01 to 05
         * but are stored in the order 02, 05, 04, 03, 01. Nothing sorts them, and
         * extractNameFromLink drops the digits, so the titles give no ordering cue.
         */
        public ArrayList<AlbumShabad> album21_anand_kaaraj_veeyaah_hoa_mere_baabula(){

            ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/17217/02_JAN_KEH_NANAK_LAAV_PEHLI.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/17214/05_JAN_NANAK_BOLE_CHAUTHI_LAAVE.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/17223/04_JAN_NANAK_BOLE_TIJI_LAAVE.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/17216/03_JAN_NANAK_DOOJI_LAAV_CHALAI.mp3"));
            // This link yields "VYAHHOYAMEREBABLA", since its underscores are removed along with
            // the "01" prefix.
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/17222/01_VYAH_HOYA_MERE_BABLA.mp3"));


            return stringArrayList;
        }

        /**
         * Tracks for position 20, "Vatan Lamian Te Rasta Pahar Da", 6 entries. The last has a
         * lower numeric id than the rest but stays last.
         */
        public ArrayList<AlbumShabad> album22_vatan_lamian_te_rasta_pahar_da(){

            ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11454/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Aseen%20Aaye%20Han%20Tali.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11455/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Bedosh%20Nimanian%20Jindan%20Nu.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11456/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Lai%20Ve%20Gangu%20Papia.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11457/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Neehan%20De%20Vich%20Kharhian.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/11458/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Rakhee%20Karam%20Vali%20Shaan%20Dukh.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7737/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Vatan%20Lamian%20Te%20Rasta%20Pahar%20Da.mp3"));


            return stringArrayList;
        }

        /**
         * Tracks for position 8, "Waho Waho Gobind Singh", 7 entries, all under /play/.
         */
        public ArrayList<AlbumShabad> album23_waho_waho_gobind_singh(){

            ArrayList<AlbumShabad> stringArrayList =new ArrayList<>();
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7742/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Hum%20Eh%20Kaaj%20Jagat%20Mein%20Aaye.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7744/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Inhi%20Ki%20Kirpa%20Ke%20Saje%20Hum%20Hain.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7745/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Jaagat%20Jot%20Japey.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7746/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Khalsa%20Mero%20Roop%20Hai%20Khaas.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7747/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Main%20Hoon%20Param%20Purakh%20Ko%20Dasa.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7748/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Nasro%20Mansoor%20Guru%20Gobind%20Singh.mp3"));
            stringArrayList.add(new AlbumShabad("","","https://www.sikhnet.com/gurbani/audio/play/7749/Bhai%20Harjinder%20Singh%20%28Srinagar%29%20-%20Waho%20Waho%20Gobind%20Singh.mp3"));


            return stringArrayList;
        }

    // Positions follow the order of albumsList(), not the numbering of the album methods.
    public ArrayList<AlbumShabad> displayAlbum(int pos) {
        // Stays null when pos matches no case. Any value outside 0 to 23, negatives included,
        // therefore returns null rather than throwing, and a caller must check before using the
        // list.
        ArrayList<AlbumShabad> stringArrayList=null;
        switch (pos) {

            case 0: stringArrayList = album1_sab_Sabh_Gobind_Hai();
                break;
            case 1: stringArrayList = album2_Teri_Bhagat_Na_Chhodon();
                break;
            case 2: stringArrayList = album3_Vas_Mere_Peareya();
                break;
            // Positions 3 and 4 cross over. albumsList puts "Gun Govind Gahe" at 3, which album5
            // builds, and "Raja Ram Ki Khani" at 4, which album4 builds.
            case 3: stringArrayList = album5_gun_govind_gahe();
                break ;
            case 4: stringArrayList = album4_Raja_Ram_Ki_Khani();
                break;
            case 5: stringArrayList = album6_bey_baan_lagiyo();
                break;
            case 6: stringArrayList = album7_aisi_preet_karo();
                break;
            case 7: stringArrayList = album8_man_tu_mat_maan_kare();
                break;
            // Position 8 is "Waho Waho Gobind Singh" in albumsList, whose tracks come from the
            // last album method.
            case 8: stringArrayList = album23_waho_waho_gobind_singh();
                break;
            case 9: stringArrayList = album12_suchi_bhai_rasna();
                break;
            case 10: stringArrayList = album13_dhan_dhan_ramdas_guru();
                break;
            // Positions 11 and 15 both reach album14_gobind_naam_mat_bisre. Each call still gets
            // its own new list.
            case 11: stringArrayList = album14_gobind_naam_mat_bisre();
                break;
            case 12: stringArrayList = album9_har_ke_charan_rehije();
                break;
            case 13: stringArrayList = album10_neche_uch_kare_mera_gobind();
                break;
            case 14: stringArrayList = album11_poojho_ram_ek_hi_deva();
                break;
            case 15: stringArrayList = album14_gobind_naam_mat_bisre();
            break;
            case 16: stringArrayList = album19_dekha_darshan_tera_ram();
            break;
            case 17: stringArrayList = album16_mola_khel_kare();
            break;
            case 18: stringArrayList = album15_baba_bole_te_kahan_gaye();
            break;
            case 19: stringArrayList = album20_mere_gobind();
            break;
            case 20: stringArrayList = album22_vatan_lamian_te_rasta_pahar_da();
            break;
            case 21: stringArrayList = album18_chamkaur_garhi_diyan_kandhan();
            break;
            case 22: stringArrayList = album17_tu_thakur_tum_pahey_ardas();
            break;
            case 23: stringArrayList = album21_anand_kaaraj_veeyaah_hoa_mere_baabula();
            break;

        }

        // Each album method creates a new ArrayList on every call. The caller therefore owns the
        // returned list, and changes to it do not carry over to later calls.
        return stringArrayList;
    }

}

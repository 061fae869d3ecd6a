/*
 * Receives Firebase Cloud Messaging data messages, rewrites the message text into a JSON array and
 * acts on its "function" field. For "collection" it saves the artist in the default shared
 * preferences and shows a notification with an image downloaded from the payload. For
 * "cartRefresh" it resets the "inserted" flag, and for "news" it scrapes a news page and notifies
 * about its first entry. The title, message and intent fields carry values from parsing to the
 * AsyncTask callbacks, which post the notification on the main thread once the background download
 * ends.
 */
package brarivo.centra.com.brarivo.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import brarivo.centra.com.brarivo.NewsObject;
import brarivo.centra.com.brarivo.R;
import brarivo.centra.com.brarivo.Reading;
import brarivo.centra.com.brarivo.activities.NavigationActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Set by sendNotification(String) and read later by ImageLoadTask.onPostExecute; it stays null
     * when the function is "cartRefresh".
     */
    Intent intent = null;
    String function = "", artist, json = null, title, message = null, remarksString = null, image,
            description = null, date = null;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    /**
     * Filled by loadNews on a background thread and read in NewsLoadTask.onPostExecute.
     */
    ArrayList<NewsObject> newsObjects;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(TAG, "From: " + remoteMessage.getFrom());

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = sharedPreferences.edit();
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // The data map's toString text is edited rather than read by key: for
            // {message=[{\"a\":\"b\"}]} dropping "{message=" and the final brace leaves
            // [{\"a\":\"b\"}].
            String key = remoteMessage.getData().toString();
            key = key.replace("{message=", "");
            key = key.replace("\"}]}", "\"}]");
            Log.e(TAG, "onMessageReceived: key is : " + key);
            sendNotification(key);
            // Runs for every data message, whatever its function, and after parsing has finished.
            scheduleJob();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String s) {

        Log.e(TAG, "Refreshed token");

        // The token goes to sendRegistrationToServer, which has an empty body, so the token is
        // neither stored nor sent.
        sendRegistrationToServer(s);
    }

    /**
     * Schedule a job using FirebaseJobDispatcher.
     */
    private void scheduleJob() {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        // The builder sets only the service and tag, with no trigger or constraints.
        com.firebase.jobdispatcher.Job myJob = dispatcher.newJobBuilder()
                .setService(MyJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

    private void handleNow() {
        Log.e(TAG, "Short lived task is done.");
    }

    /**
     * Parses the received FCM message and acts on its "function" field.
     *
     * @param key FCM message body received.
     */
    private void sendNotification(String key) {

        // Undoes the escaping of the nested array:
        // [{"function":"collection","json":"[{\"artist\":\"A\"}]"}] becomes
        // [{"function":"collection","json":[{"artist":"A"}]}], so the inner array parses as a real
        // array.
        String array = key.replace("\\\"", "\"");
        array = array.replace("}]\"}]", "}]}]");

        array = array.replace(":\"[{", ":[{");

        Log.e(TAG, "sendNotification: " + array);

        try {
            JSONArray jsonArray = new JSONArray(array);
            JSONObject ob = jsonArray.getJSONObject(0);

            // Only the first element of the outer array is read. A missing "function" throws into
            // the catch below, and any unknown value matches no case, so nothing happens.
            function = ob.getString("function");

            switch (function) {
                case "collection":
                    // Android's getString coerces an array value to its JSON text, which is then
                    // parsed again.
                    json = ob.getString("json");
                    JSONArray collectonarray = new JSONArray(json);
                    JSONObject jsonObject = collectonarray.getJSONObject(0);

                    // All four keys are required; if one is missing the call throws and no
                    // notification is posted.
                    artist = jsonObject.getString("artist");
                    image = jsonObject.getString("image");
                    message = jsonObject.getString("message");
                    title = jsonObject.getString("title");

                    Log.e(TAG, "menuId: :" + artist + "\t" + image + "\t" + message + "\t" + title);

                    intent = new Intent(getApplicationContext(), NavigationActivity.class);
                    intent.putExtra("menuId", R.id.collection);
                    intent.putExtra("artist", artist);


                    // commit writes synchronously, so the artist is saved before the image
                    // download starts.
                    editor.putString("artist", artist).commit();
                    ImageLoadTask loadTask = new ImageLoadTask();
                    // The notification is posted when the download completes, using title, message
                    // and intent as they are at that moment, not as they are now.
                    loadTask.execute(image);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    break;

                case "cartRefresh":

                    // No notification is posted for this function; only the flag changes.
                    editor.putBoolean("inserted", false).commit();

                    Log.e(TAG, "sendNotification: " + sharedPreferences.getBoolean("inserted", false));
                    break;

                case "news":
                    // title and message are set later by NewsLoadTask from the first scraped
                    // entry.
                    intent = new Intent(getApplicationContext(), Reading.class);
                    NewsLoadTask newsLoadTask = new NewsLoadTask();
                    newsLoadTask.execute();
                    break;


            }

        } catch (Exception e) {
            // Any failure, including a malformed payload, is only logged, and no notification
            // appears.
            Log.e(TAG, "menuId: exception due to : " + e.toString());
        }


    }

    /**
     * Stores message, title and an unescaped json in the fields, and always returns null.
     */
    public String parsingJson(JSONObject jsonObject) {

        try {

            Log.e(TAG, "dateSheetcODE: " + jsonObject.toString());

            message = jsonObject.getString("message");

            json = jsonObject.getString("json");
            json = json.replace("\\\"", "\"");


            title = jsonObject.getString("title");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    private void sendNotification(String title, Bitmap image, String msg, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A fixed id means each new notification replaces one still being shown.
        final int NOTIFY_ID = 0; // ID of notification
        PendingIntent pendingIntent;

        pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0,
                intent,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder builder;

        Log.e(TAG, "sendNotification: image: " + image);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        builder = new NotificationCompat.Builder(getApplicationContext());

        builder.setLargeIcon(image);

        builder.setSmallIcon(R.drawable.sikh_panth_notify);
        builder.setContentText(msg);
        // The title is shown bold in a fixed colour through HTML markup.
        builder.setContentTitle(Html.fromHtml("<b><font color='#226b80' >" + title));
        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        builder.setAutoCancel(true);
        builder.setSound(alarmSound);
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * Does network I/O, so it must run off the main thread, as in ImageLoadTask. It returns null
     * for a bad URL, a connection error or an undecodable image.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        try {
            URL url = new URL(imageUrl);

            Log.e(TAG, "getBitmapfromUrl: imageurl:" + imageUrl);

            HttpURLConnection connectionimage = (HttpURLConnection) url.openConnection();
            connectionimage.setDoInput(true);
            connectionimage.connect();

            // Null when the stream cannot be decoded. The connection is disconnected either way.
            try {
                return BitmapFactory.decodeStream(connectionimage.getInputStream());
            } finally {
                connectionimage.disconnect();
            }

        } catch (Exception e) {
            e.printStackTrace();

            Log.e(TAG, "getBitmapfromUrl: exeption:" + e.toString());

            return null;

        }
    }

    private void sendRegistrationToServer(String token) {

    }

     /**
      * Downloads on a background thread, then builds the notification in onPostExecute on the main
      * thread.
      */
     class ImageLoadTask extends AsyncTask<String, Bitmap, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... strings) {
            return getBitmapfromUrl(strings[0]);
        }

        @Override
        protected void onPostExecute(Bitmap image) {
            super.onPostExecute(image);


            sendNotification(title, image, message, intent);

        }
    }

     public void loadNews() {
         try {
             // A new list on each call, so onPostExecute sees only this run's entries, or an empty
             // list if the fetch failed early.
             newsObjects = new ArrayList<>();

             String url = "http://www.sikhnet.com/news/current-events?page=1%2C0";
             Document doc = Jsoup.connect(url).get();

             // If the block is missing, body is null, and the next line throws into the catch
             // below.
             Element body = doc.select("div.view-content").first();

             // Entries in the block carry empty class attributes; renaming them to "newss" lets
             // the next select pick them out.
             String document= body.html().replace("class=\"\"", "class=\"newss\")");

             Document doc2 = Jsoup.parse(document);
             Elements newsheader = doc2.select("div.newss");

             for (Element bheader : newsheader) {

                 Elements news = bheader.select("div.field-content");
                 String link = news.select("a[href]").attr("href");
                 // Relative links are made absolute against the site root.
                 if (link.startsWith("/"))
                     link = "http://www.sikhnet.com" + link;
                 String logo = news.select("a>img").attr("src");
                 String title = bheader.select("div.views-field-title").text();
                 String sumary = bheader.select("div.views-field-field-summary").text();
                 Log.e(TAG, "loadNews: link:" + link);

                 NewsObject newsObject = new NewsObject(title, sumary, logo, link);

                 newsObjects.add(newsObject);

             }

         } catch (Exception e) {

             Log.e(TAG, "loadNews: erroe : " + e.toString());
         }
     }


    class NewsLoadTask extends AsyncTask<String, String,String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            loadNews();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Nothing to show when the news page could not be loaded
            if (newsObjects.isEmpty()) {
                return;
            }

            // Only the first entry is used. Its logo is downloaded, and ImageLoadTask posts it
            // with the Reading intent set earlier.
            title=newsObjects.get(0).getTitle();
            message=newsObjects.get(0).getSumary();

            ImageLoadTask loadTask = new ImageLoadTask();
            loadTask.execute(newsObjects.get(0).getLogo());
        }
    }

}

/*
 * Holds one album entry: its position index, display title and URL.
 */
package brarivo.centra.com.brarivo.ragis;

public class AlbumHelper {
	int index;
	String url;
	String title;

	public AlbumHelper(int index,String title, String url) {
		this.url = url;
		this.title = title;
		this.index=index;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

}

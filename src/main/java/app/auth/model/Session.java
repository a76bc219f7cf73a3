/*
 * Mutable holder for one photo URI string, which stays null until setPhotoUri is called; toString
 * prints it without quotes.
 */
package app.auth.model;

public class Session {
    private String photoUri;

    public String getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    @Override
    public String toString() {
        return "Session{" +
                "photoUri=" + photoUri +
                '}';
    }
}

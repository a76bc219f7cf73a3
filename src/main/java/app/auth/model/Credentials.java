/*
 * Holds one user's email, password, secret key and iv as four mutable strings. They are set
 * together through the constructor and can then be read or replaced one at a time through the
 * getters and setters.
 */
package app.auth.model;

public class Credentials {
    private String email;
    private String password;
    private String secretKey;
    private String iv;

    /**
     * Stores each argument exactly as passed, with no validation, so null or empty strings are
     * kept as they are.
     */
    public Credentials(String email, String password, String secretKey, String iv) {
        this.email = email;
        this.password = password;
        this.secretKey = secretKey;
        this.iv = iv;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getIv() {
        return iv;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    @Override
    public String toString() {
        return "Credentials{" +
                "email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", iV='" + iv + '\'' +
                '}';
    }
}

package app.api;

/**
 * Headers sent with each request: the session's token holder (locale, user id, access token).
 * ApiService.getSessionProvider() hands this out so a new login can swap the token.
 */
public class ApiHeader {

    private final Info tokenHolder;

    public ApiHeader(Info tokenHolder) {
        this.tokenHolder = tokenHolder;
    }

    public Info getTokenHolder() {
        return tokenHolder;
    }

    public static class Info {

        private String locale;
        private Long userId;
        private String token;

        public Info(String locale, Long userId, String token) {
            this.locale = locale;
            this.userId = userId;
            this.token = token;
        }

        public String getLocale() {
            return locale;
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}

package cn.evmerix.data;

public class Constants {
    public static class SP {
        public static final String USER_TOKEN = "userToken";
        public static final String USER_PHONE = "userPhone";
        public static final String USER_REFRESH_TOKEN = "userRefreshToken";
        public static final String USER_TOKEN_TYPE = "userTokenType";
        public static final String USER_DATA = "user_data";
        public static final String USER_PASSWORD = "userPassword";
        public static final String USER_INDIVIDUAL = "userIndividual";
        public static final String USER_LOCK = "userLock";
        public static final String USER_UNLOCK_ERROR_COUNT = "user_unlock_error_count";
    }
}

/*
 * Holds endpoint paths, full request URLs, request parameter names, JSON key names and network
 * timeout numbers as static fields. Each URL is built once at class initialization by
 * concatenating APP_DOMAIN with a service path, so changing APP_DOMAIN or a SERVICE_ field later
 * leaves the already computed URL fields unchanged. The base address can be replaced through the
 * ppp.api.domain system property, which must be set before this class is first used.
 */
package com.quarero.ppp.app.info;

public final class WebServiceConfig {

    public static int NETWORK_TIME_OUT = 30000;
    public static int NETWORK_LONG_THREADSHOT = 30000;
    public static int NETWORK_LIMIT_SHUTDOWN_CONNECTION = 60000;

    public static String PROTOCOL_HTTP = "http://";
    /**
     * Unlike PROTOCOL_HTTP this holds no slashes; the default for APP_DOMAIN supplies them right
     * after it.
     */
    public static String PROTOCOL_HTTPS = "https:";
    /**
     * Read once when the class loads. It must end with a slash because service paths are appended
     * with no separator, so the default plus "login" gives the path ending in "/api/login".
     */
    public static String APP_DOMAIN = System.getProperty("ppp.api.domain", PROTOCOL_HTTPS
            + "//service.example/ppp/api/");
    // Service
    public static String SERVICE_LOGIN = "login";
    public static String SERVICE_LOGOUT = "user/logout";
    public static String SERVICE_REGISTER = "user/register";
    public static String SERVICE_REGISTER_V2 = "user/register_v2";
    public static String SERVICE_EVENTS = "user/events";
    public static String SERVICE_LEAVE_GUILD = "user/leaveguild";
    public static String SERVICE_GET_VIDEO = "user/getVideos";
    public static String SERVICE_GET_WALLPAPERS = "user/getWallpapers";
    public static String SERVICE_GET_LIST_USER = "user/getListUser";
    public static String SERVICE_PUSH_NOTIFICATION = "user/registerPushNotification";
    public static String SERVICE_UPGRADE = "user/upgrade";
    public static String SERVICE_CHECK_SESSION = "user/checkSession";
    public static String SERVICE_PERCHASE_ANDROID = "user/purchaseAndroid";
    public static String SERVICE_CHECK_RENEWAL = "user/checkRenewal";

    // End
    // URL Server
    public static String URL_LOGIN = APP_DOMAIN + SERVICE_LOGIN;
    public static String URL_LOGOUT = APP_DOMAIN + SERVICE_LOGOUT;
    public static String URL_REGISTER = APP_DOMAIN + SERVICE_REGISTER;
    public static String URL_REGISTER_V2 = APP_DOMAIN + SERVICE_REGISTER_V2;
    /**
     * Refers to SERVICE_UPDATE_PURCHASE declared just below; that field is a compile-time
     * constant, so its value is already in place when this line runs, and the qualified name makes
     * the forward reference legal.
     */
    public static final String URL_UPDATE_PURCHASE = WebServiceConfig.APP_DOMAIN
            + WebServiceConfig.SERVICE_UPDATE_PURCHASE;
    public static final String SERVICE_UPDATE_PURCHASE = "user/update_purchase";
    public static String URL_EVENTS = APP_DOMAIN + SERVICE_EVENTS;
    public static String URL_GET_VIDEO = APP_DOMAIN + SERVICE_GET_VIDEO;
    public static String URL_GET_WALLPAPERS = APP_DOMAIN + SERVICE_GET_WALLPAPERS;
    public static String URL_LEAVE_GUILD = APP_DOMAIN + SERVICE_LEAVE_GUILD;
    public static String URL_GET_LIST_USER = APP_DOMAIN + SERVICE_GET_LIST_USER;
    public static String URL_PUSH_NOTIFICATION =
            APP_DOMAIN + SERVICE_PUSH_NOTIFICATION;
    public static String URL_UPGRADE = APP_DOMAIN + SERVICE_UPGRADE;
    public static String URL_CHECK_SESSION = APP_DOMAIN + SERVICE_CHECK_SESSION;
    public static String URL_PERCHASE_ANDROID = APP_DOMAIN + SERVICE_PERCHASE_ANDROID;
    public static String URL_CHECK_RENEWAL = APP_DOMAIN + SERVICE_CHECK_RENEWAL;

    // End
    // Param Server
    public static String PARAM_USER = "user";
    public static String PARAM_PASS = "pass";
    public static String PARAM_USERNAME = "username";
    public static String PARAM_PASSWORD = "password";
    public static String PARAM_NICK_NAME = "nick_name";
    public static String PARAM_BIRTH_DAY = "birthday";
    public static String PARAM_KIND = "kind";
    public static String PARAM_OS = "os";
    public static String PARAM_DEVICE_ID = "device_id";
    public static String PARAM_PHONE_NUMBER = "phonenumber";
    public static String PARAM_EMAIL = "email";
    public static String PARAM_GENDER = "gender";
    public static String PARAM_SESSION_ID = "session_id";
    public static String PARAM_PAGE = "page";
    public static String PARAM_PER_PAGE = "per_page";
    public static String PARAM_TOKEN_ID = "token_id";
    public static String PARAM_VIDEO_TYPE = "video_type";
    public static String PARAM_HISTORY = "history";
    public static String PARAM_PURCHASE_DETAIL = "purchase_detail";

    // End
    // Key
    public static String KEY_ID = "id";
    public static String KEY_SESSION_ID = "session_id";
    public static String KEY_NAME = "name";
    public static String KEY_URL = "url";

    /**
     * Same text as PARAM_KIND but final, so it is a compile-time constant and cannot be
     * reassigned.
     */
    public static final String KEY_KIND = "kind";

    // Key Event
    public static String KEY_DESCRIPTION = "description";
    public static String KEY_THUMBNAIL = "thumbnail";
    // End
    // Key User Info
    public static final String KEY_USER_TYPE = "user_type";
    public static String KEY_NICK_NAME = "nick_name";
    public static String KEY_BIRTHDAY = "birthday";

    public static final String KEY_MAIL_TEMPLATE = "mail_template";
    // Key Video
    public static String KEY_TITLE = "title";
    public static final String KEY_YOUTUBE_ID = "youtube_id";
    // end
    // Key Group
    public static String KEY_END_TIME = "end_time";
    public static String KEY_START_TIME = "start_time";
    public static String KEY_MAIL_TO = "mailto";
}

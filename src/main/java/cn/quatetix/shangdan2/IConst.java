/*
 * Shared constants for the app, grouped into nested interfaces: a storage path, preference file
 * names and keys, label arrays, the database name and version, role and mode codes, and intent
 * extra keys. Every field is implicitly public, static and final, so callers read them directly
 * and nothing here holds changing state.
 */
package cn.quatetix.shangdan2;

import cn.quatetix.shangdan2.util.FileUtils;

public interface IConst {

    interface Cache {

        /**
         * Unlike the literal strings, this is not a compile-time constant: getSDPath() runs once,
         * when Cache is first initialized. CAMERA and RECORD reuse that result and end in a slash,
         * so file names can be appended directly.
         */
        String PATH = FileUtils.getSDPath() + "/shangdan/";
        String CAMERA = PATH + "camera/";
        String RECORD = PATH + "record/";
    }

    interface PRE {

        /**
         * Two preference file names coexist: this one and KEYs.PREFERENCE_FILE, which is a
         * different string.
         */
        String FILE = "shangdan.pre";
        String LAST_LOGIN = "last_login";
        String LAST_LOGIN_CONID = "last_login_conid";
        String Alarm_W = "alarm_w";
        String Alarm_Z = "alarm_z";
    }

    interface KEYs {

        String LAST_PRINTER_MAC = "printer_mac";
        String LAST_PRINTER_NAME = "printer_name";

        String PREFERENCE_FILE = "ingot_preference";
        String USER_REMEMBER_PASSWORD = "is_remember_password";
        String USER_AUTO_LOGIN = "is_auto_login";
        String USER_LAST_TIME = "last_user_time";
        String USER_LAST = "last_user";
        String MAIN_MENU_SELECT_POSITION = "drawer_position";
        String SHOW_UPDATEINFO_TIME = "show_updateinfo_time";
        String UPDATEINFO_TIME = "updateinfo_time";

        String SHOP_SCREEN_SC = "shop_screen_sc";
        String SHOP_SCREEN_DIS = "shop_screen_dis";
        String SHOP_SCREEN_TYPE = "shop_screen_type";
        String SHOP_SCREEN_XF = "shop_screen_xf";
        String SHOP_SCREEN_CY = "shop_screen_cy";
        String SHOP_SCREEN_EP = "shop_screen_ep";
        String SHOP_SCREEN_LINES = "shop_screen_lines";

        String CityName = "cityname";
        String CityCode = "citycode";
        String CITY_STATU = "city_statu";
        String LOCATION_LAST = "last_location";
        String LOCATION_TIME_LAST = "last_location_time";

        /**
         * Literal ints are inlined into the classes that use them, so changing one requires
         * recompiling those classes. Paired by suffix, W gives 17 and 0, and Z gives 9 and 0.
         */
        int Alarm_W_H = 17;
        int Alarm_W_M = 0;
        int Alarm_Z_H = 9;
        int Alarm_Z_M = 0;


    }

    interface STRING {

        /**
         * TASK_STATE and TASK_STATE_DETAIL hold four labels in the same order, with and without
         * brackets, so one index selects matching entries in both.
         */
        String[] TASK_STATE = {"[未完成]", "[已完成]", "[审核中]", "[审核失败]"};
        String[] TASK_STATE_DETAIL = {"未完成", "已完成", "审核中", "审核失败"};
        String[] MSG_STATE = {"[未读]", "[已读]"};
        String[] JPSJ_STATE = {"搜集", "已完成"};
        String[] CLFY_STATE = {"[审核中]", "[进行中]", "[已结束]", "[审核失败]"};
    }

    interface DB {

        String NAME = "shangdan.db";
        int VERSION = 1;
    }

    interface USER_ROLE {

        int BOSS = 1;
        int INTERNAL = 2;
        int SALE = 3;
        int STOCKER = 4;
        int DRIVER = 5;
    }

    interface SALE_TYPE {

        /**
         * KEY names the extra, and CHEXIAO or YUDAN is the value stored under it; INTENT_ENTER
         * below follows the same pattern.
         */
        int CHEXIAO = 0;
        int YUDAN = 1;
        String KEY = "type";
    }

    interface SALE_MODE {

        /**
         * Each mode code equals its label's position, so TITLES[FANLI] is TITLES[3], the fourth
         * title. Adding a mode needs both a new label and a new code.
         */
        String[] TITLES = {"销售", "赠品", "陈列", "返利", "品尝"};

        int XIAOSHOU = 0;
        int ZENGPIN = 1;
        int CHENLIE = 2;
        int FANLI = 3;
        int PINCHANG = 4;
    }


    interface INTENT_ENTER {
        int LOGIN = 0;
        int REG = 1;
        String KEY = "enter";
    }


    /**
     * Keys only, used to name extras; no values are defined here.
     */
    String EXTRA_SOUND_CANCEL = "sound_cancel";
    String EXTRA_SOUND_END = "sound_end";
    String EXTRA_SOUND_ERROR = "sound_error";
    String EXTRA_SOUND_START = "sound_start";
    String EXTRA_SOUND_SUCCESS = "sound_success";


    String EXTRA_OUTFILE = "outfile";

    String EXTRA_SECRET = "secret";
    String EXTRA_KEY = "key";
    String EXTRA_SAMPLE = "sample";
    String EXTRA_PROP = "prop";
    String EXTRA_LANGUAGE = "language";
    String EXTRA_NLU = "nlu";
    String EXTRA_VAD = "vad";
    String VAD_INPUT = "input";
    String VAD_SEARCH = "search";

    String EXTRA_INFILE = "infile";
    String EXTRA_GRAMMAR = "grammar";

    String EXTRA_KWS_FILE = "kws-file";
    String EXTRA_OFFLINE_ASR_BASE_FILE_PATH = "asr-base-file-path";
    String EXTRA_LICENSE_FILE_PATH = "license-file-path";
    String EXTRA_OFFLINE_LM_RES_FILE_PATH = "lm-res-file-path";
    String EXTRA_RES_FILE = "res-file";
    String EXTRA_OFFLINE_SLOT_DATA = "slot-data";
    String EXTRA_OFFLINE_SLOT_NAME = "name";
    String EXTRA_OFFLINE_SLOT_SONG = "song";
    String EXTRA_OFFLINE_SLOT_ARTIST = "artist";
    String EXTRA_OFFLINE_SLOT_APP = "app";
    String EXTRA_OFFLINE_SLOT_USERCOMMAND = "usercommand";

    /**
     * Sample-rate options of 8000 and 16000, selected under EXTRA_SAMPLE.
     */
    int SAMPLE_8K = 8000;
    int SAMPLE_16K = 16000;

}

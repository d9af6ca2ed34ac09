/*
 * Holds the app's fixed Russian user-interface strings, with one constant for each label, hint,
 * error and button text.
 */
package io.nekohasekai.sfa.volo;

public final class VoloTexts {

    public static final VoloTexts INSTANCE = new VoloTexts();

    public static final int $stable = 0;

    public static final String STATE_ON = "Защищено";
    public static final String STATE_OFF = "Не подключено";
    public static final String CONNECT = "Подключиться";
    public static final String DISCONNECT = "Отключиться";
    public static final String CONNECTING = "Подключение…";
    public static final String DISCONNECTING = "Отключение…";
    public static final String SERVER_AUTO = "Сервер выбирается автоматически";
    /**
     * The embedded newline splits this hint into two lines when it is displayed.
     */
    public static final String LIMIT_HINT = "Бесплатное время на сегодня закончилось.\nС Premium — без ограничений.";
    public static final String PREMIUM_HINT = "Без ограничений по времени";
    public static final String CODE_TITLE = "Код активации";
    /**
     * Shown only as a hint in the code field and not used to check input.
     */
    public static final String CODE_PLACEHOLDER = "VOLO-XXXX-XXXX";
    public static final String CODE_APPLY = "Активировать";
    public static final String CODE_CANCEL = "Отмена";
    public static final String CODE_BUTTON = "🎟 Ввести код";  // U+1F39F
    public static final String PREMIUM_BUTTON = "💎 Premium";  // U+1F48E
    public static final String CODE_INVALID = "Код не найден. Проверьте, что он введён без ошибок.";
    /**
     * A format string that takes one integer, the number of Premium days added; 30 gives "+30 дн.
     * Premium".
     */
    public static final String CODE_OK = "Код активирован: +%d дн. Premium";
    public static final String PREMIUM_RENEW = "💎 Продлить Premium";  // U+1F48E
    public static final String UPDATE_AVAILABLE = "Доступна новая версия Volo";
    public static final String UPDATE_BUTTON = "Обновить";
    /**
     * Takes one integer percentage, and %% prints a literal percent sign; 42 gives "… 42%".
     */
    public static final String UPDATE_DOWNLOADING = "Загрузка обновления… %d%%";
    public static final String UPDATE_INSTALLING = "Установка…";
    public static final String UPDATE_FAILED = "Не удалось скачать обновление. Попробуйте позже.";
    public static final String UPDATE_ALLOW = "Разрешите Volo устанавливать обновления, затем вернитесь и нажмите «Обновить» ещё раз.";
    public static final String ADVANCED = "Дополнительно";
    public static final String VPN_PERMISSION_NEEDED = "Чтобы подключиться, разрешите Volo создать VPN-подключение.";
    public static final String PREPARING = "Подготовка…";
    public static final String CONNECT_FAILED = "Не удалось подключиться";
    public static final String RETRY = "Повторить";
    public static final String NO_SERVICE = "Нет связи с сервером Volo. Проверьте интернет и попробуйте ещё раз.";
    public static final String CODE_NO_CONNECTION = "Нет связи с сервером Volo. Попробуйте ещё раз.";
    /**
     * A link constant kept alongside the texts.
     */
    public static final String BOT_FALLBACK_URL = "https://t.me/ExampleHelperBot";

    private VoloTexts() {}

}

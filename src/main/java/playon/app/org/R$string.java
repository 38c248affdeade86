package playon.app.org;

/**
 * Ids of string resources, not the text. Even key-like names such as google_api_key yield only an
 * id, and the text is read through the resources at run time.
 */
public final class R$string {
  public static final int AdmobAppOpen = 0x7f130000;
  public static final int AdmobBanner = 0x7f130001;
  public static final int AdmobBannerDetail = 0x7f130002;
  public static final int app_name = 0x7f13001f;
  public static final int cast_receiver_app_id = 0x7f13004b;
  public static final int close_msg = 0x7f130060;
  public static final int english = 0x7f130074;
  public static final int error_msg = 0x7f130077;
  public static final int exit_msg = 0x7f130078;
  public static final int gcm_defaultSenderId = 0x7f1300b5;
  public static final int google_api_key = 0x7f1300b6;
  public static final int google_app_id = 0x7f1300b7;
  public static final int google_crash_reporting_api_key = 0x7f1300b8;
  public static final int google_storage_bucket = 0x7f1300b9;
  public static final int hello_blank_fragment = 0x7f1300ba;
  public static final int hilight = 0x7f1300bc;
  public static final int main_page_selected = 0x7f1300d3;
  public static final int msg_no_item = 0x7f130103;
  public static final int myanmar = 0x7f130142;
  public static final int please_refresh = 0x7f13015b;
  public static final int please_select_language = 0x7f13015c;
  public static final int project_id = 0x7f13015d;
  public static final int reload_msg = 0x7f13015e;
  public static final int return_back_to_login_page = 0x7f13015f;
  /**
   * Only the name is fixed here, and the displayed text may differ from it.
   */
  public static final int this_match_have_no_links_n_please_try_another_time = 0x7f13016e;
  public static final int underlined_text_signin = 0x7f13016f;
  public static final int underlined_text_signup = 0x7f130170;
  public static final int vs = 0x7f130171;
}

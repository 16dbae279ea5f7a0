package app.stats

/**
 * Names are mixed camel and upper case, and they are used exactly as written.
 */
enum class ClickAction {   //点击操作
    ClickItem, //点击条目
    EDIT_SAVE, //保存编辑
    ClickPhoneLogin,  //手机登陆
    ClickInfoLogin,   //资料登陆
    ClickCheckInBtn;   //点击签到
}

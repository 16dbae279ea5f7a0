package app.model

/**
 * The value is a digit string from "0" to "3", so it is compared as text and not as a number.
 */
enum class FollowState(val value: String) { //关注状态
    BOTH_UN_FOLLOW("0"),  // 互不关注
    HE_FOLLOW_ME("1"), // 他关注了我
    I_FOLLOW_HE("2"), // 我关注了他
    BOTH_FOLLOW("3"); // 互相关注

    companion object {

    }
}

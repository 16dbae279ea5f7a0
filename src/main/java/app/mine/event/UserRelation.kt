/*
 * The relation of a user to the viewer, either MYSELF or OTHERS.
 */
package app.mine.event

/**
 * 用户关系类型
 */
enum class UserRelation {
    MYSELF, OTHERS
}

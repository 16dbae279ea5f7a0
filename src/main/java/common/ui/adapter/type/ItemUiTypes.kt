package common.ui.adapter.type

/**
 * The list rows' ui types ("i_item_ui_type_key"), shared by every news list and
 * [core.quick.app.ext.createItemViewHolder]:
 * 0 empty tip, 6 load-next footer (built by the lists themselves), 10..17 articles (10 text only,
 * 11 one picture, 12 three pictures, 13 big picture, 14 video, 15 gallery article, 16 video
 * album, 17 topic), 20..23 carousels, 24 focus news, 25 column menu, 26 block header,
 * 100..102 discussion intro, post and video post. Types 1..9 are left to the lists' own rows
 * (home blocks, special report items).
 */
object ItemUiType {
    /**
     * Values must stay distinct from each other and from the lists' own rows 1..9, since one
     * adapter switches on them.
     */
    const val EMPTY = 0
    /**
     * createItemViewHolder returns null for this, so a list showing a footer must build it.
     */
    const val FOOTER = 6
    const val ARTICLE_TEXT = 10
    const val ARTICLE_ONE_PIC = 11
    const val ARTICLE_THREE_PIC = 12
    const val ARTICLE_BIG_PIC = 13
    const val ARTICLE_VIDEO = 14
    /**
     * Kept apart from ARTICLE_ONE_PIC, though both are built as the same one-picture row.
     */
    const val ARTICLE_GALLERY = 15
    const val ARTICLE_VIDEO_ALBUM = 16
    const val ARTICLE_TOPIC = 17
    /**
     * The carousel types are built only when a LifecycleOwner is given. The "topic" show type maps
     * to REPORT_BANNER instead, which no shared row builds.
     */
    const val CAROUSEL = 20
    const val CAROUSEL_FULL = 21
    const val CAROUSEL_MULTI = 22
    const val CAROUSEL_MULTI_LEFT = 23
    /**
     * Not split by show type, unlike the carousels.
     */
    const val FOCUS_NEWS = 24
    const val COLUMN_MENU = 25
    const val BLOCK_HEADER = 26
    const val DISCUSSION_INTRO = 100
    /**
     * The item types "dis", "dis_1" and "discussion" all land here.
     */
    const val DISCUSSION_POST = 101
    const val DISCUSSION_VIDEO = 102

    /** The special report's own banner row (its ListItemType.Banner). */
    const val REPORT_BANNER = 9
}

/**
 * The ui type of an item from its item type ("txt", "1", "3_b", ... see NewsDataModel), null for
 * an item type no row shows.
 */
fun itemUiTypeOf(itemType: String?): Int? = when (itemType) {
    "txt" -> ItemUiType.ARTICLE_TEXT
    "1" -> ItemUiType.ARTICLE_ONE_PIC
    "3_b" -> ItemUiType.ARTICLE_THREE_PIC
    "1_b" -> ItemUiType.ARTICLE_BIG_PIC
    "1_v" -> ItemUiType.ARTICLE_VIDEO
    "gallery" -> ItemUiType.ARTICLE_GALLERY
    "1_c" -> ItemUiType.ARTICLE_VIDEO_ALBUM
    "1_f" -> ItemUiType.ARTICLE_TOPIC
    "empty" -> ItemUiType.EMPTY
    "focus_news" -> ItemUiType.FOCUS_NEWS
    "column_menu" -> ItemUiType.COLUMN_MENU
    "block_header" -> ItemUiType.BLOCK_HEADER
    "intro_info" -> ItemUiType.DISCUSSION_INTRO
    "dis", "dis_1", "discussion" -> ItemUiType.DISCUSSION_POST
    "dis_v" -> ItemUiType.DISCUSSION_VIDEO
    else -> null
}

/**
 * The ui type of a carousel from its show type: "full" full width, "multi" pages with their
 * neighbours peeking on both sides, "multi_left" peeking on the right, "topic" the special
 * report's banner; anything else the plain banner.
 */
fun carouselUiTypeOf(showType: String?): Int = when (showType) {
    "full" -> ItemUiType.CAROUSEL_FULL
    "multi" -> ItemUiType.CAROUSEL_MULTI
    "multi_left" -> ItemUiType.CAROUSEL_MULTI_LEFT
    "topic" -> ItemUiType.REPORT_BANNER
    else -> ItemUiType.CAROUSEL
}

/** Focus news has one row whatever its show type. */
fun focusNewsUiTypeOf(showType: String?): Int = ItemUiType.FOCUS_NEWS

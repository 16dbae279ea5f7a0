package app.model

/**
 * Each value is the field's fixed position; reordering would shift the meaning of every index.
 */
enum class PublishField(val value: Int) {
    //0:titile 1:新增内容 2地址  3:视频  4:image
    Title(0), Content(1), Locale(2), Media(3), ImageUpload(4);

    companion object {

    }
}

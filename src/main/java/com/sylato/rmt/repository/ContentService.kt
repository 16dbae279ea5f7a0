package com.sylato.rmt.repository

import q.l0.f_2

/**
 * Fetches the comment list wrapped in an ApiResponse.
 */
interface ContentService {

    /**
     * 댓글 리스트
     * */
    @f_2
    suspend fun getCommentResponse() : ApiResponse<CommentDataModel>



}

/*
 * Retrofit service that fetches the comment list from a full URL given on each call.
 */
package com.sylato.rmt.repository

import retrofit2.http.GET
import retrofit2.http.Url

interface ContentService {

    /**
     * 댓글 리스트
     * */
    @GET
    suspend fun getCommentResponse(@Url url: String) : ApiResponse<CommentDataModel>



}

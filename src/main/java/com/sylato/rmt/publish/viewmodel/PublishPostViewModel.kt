package com.sylato.rmt.publish.viewmodel

import com.sylato.rmt.AppBaseViewModel

/**
 * View model for the post publishing screen; it adds no state or behaviour beyond its base class.
 */
class PublishPostViewModel: AppBaseViewModel()

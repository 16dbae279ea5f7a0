/*
 * Subclasses AppBaseViewModel without adding any members or overrides.
 */
package com.sylato.rmt.authorized

import com.sylato.rmt.AppBaseViewModel

class AuthorizedViewModel : AppBaseViewModel()

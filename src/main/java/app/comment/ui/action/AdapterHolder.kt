/*
 * Holds a VideoPagerAdapter as its only member, passed in at construction.
 */
package app.comment.ui.action

import com.sylato.rmt.detail.flow.VideoPagerAdapter

class AdapterHolder(val adapter: VideoPagerAdapter)

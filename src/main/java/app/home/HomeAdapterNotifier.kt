/*
 * Pairs a home adapter with its view model so that both can be passed around as one object.
 */
package app.home

import com.sylato.rmt.home.HomeAdapter
import com.sylato.rmt.home.HomeViewModel

class HomeAdapterNotifier(val adapter: HomeAdapter, val viewModel: HomeViewModel)

/*
 * Enlarges the touchable area of child views by installing a composite TouchDelegate on their
 * parent. expandClickArea() waits for the parent's first global layout while it is visible, then
 * runs an AddDelegateExtender. The extender computes the enlarged hit rectangle and adds a
 * TouchDelegate for it to the composite stored in the parent's touchDelegate, creating the
 * composite if needed. clearExpandClickDelegate() destroys the recorded extenders and detaches the
 * composite. The parent's touchDelegate is the state that all these paths share.
 */
package com.sylato.rmt.utils

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.log2.AppUtils
import java.lang.ref.WeakReference

/**
 * The base bounds are empty and unused, because onTouchEvent is overridden to dispatch to the
 * child delegates.
 */
class TouchDelegateComposite private constructor(delegateView: View) :
	TouchDelegate(EMPTY_RECT, delegateView) {
	private val mChildDelegates: MutableList<TouchDelegate> = ArrayList()
	/**
	 * Extenders that installed a delegate are kept so clearExpandClickDelegate() can cancel and
	 * destroy them.
	 */
	private val mDelegateExtenders: MutableList<AddDelegateExtender> = ArrayList()

	private fun addDelegate(delegate: TouchDelegate?) {
		delegate?.let { mChildDelegates.add(it) }
	}

	private fun addDelegateRunnable(runnable: AddDelegateExtender?) {
		runnable?.let { mDelegateExtenders.add(it) }
	}

	private fun clearDelegate() {
		mChildDelegates.clear()
	}

	private fun size(): Int {
		return mChildDelegates.size
	}

	// Every child delegate gets the event; the result is true if any of them handled it
	override fun onTouchEvent(event: MotionEvent): Boolean {
		var res = false
		val x = event.x
		val y = event.y
		for (delegate in mChildDelegates) {
			// A standard TouchDelegate may shift the event's location into its target view's
			// coordinates, so the original coordinates are restored before each child sees the
			// event.
			event.setLocation(x, y)
			if (delegate.onTouchEvent(event)) res = true
		}
		AppUtils.printLog(msg = "TouchDelegateComposite onTouchEvent: $res mChildDelegates.size: ${mChildDelegates.size} x,y = $x,$y")
		return res
	}

	class AddDelegateExtender(
		expandTargetView: View,
		increasedRect: Rect,
		private val mLogTag: String?
	) : Runnable {
		private val mLockObj = Object()
		/**
		 * The view is held weakly, so an extender stored in the parent's composite does not keep
		 * the view reachable.
		 */
		private var mExpandTargetViewRef: WeakReference<View>? =
			WeakReference(expandTargetView)
		private var mIncreasedRect: Rect? = increasedRect

		private fun tryToAddDelegate() {
			// Returns without effect after destroy() has cleared the reference or rectangle, or
			// once the view is gone.
			val v = mExpandTargetViewRef?.get() ?: return
			val mIncreasedRect = mIncreasedRect ?: return
			(v.parent as? ViewGroup)?.let {
				AppUtils.printLog(msg = "TouchDelegateComposite tryToAddDelegate --------> in $mLogTag")
				val enabled = v.isEnabled
				val clickable = v.isClickable
				val delegateArea = Rect()
				// The view's enabled and clickable states are saved here and restored after the
				// delegate is installed.
				v.isEnabled = true
				v.isClickable = true
				// Get hit rectangle
				v.getHitRect(delegateArea)
				// Each side grows by the matching field of increasedRect. For example, hit rect
				// (100,200,150,250) with increasedRect (10,20,30,40) becomes (90,180,180,290).
				delegateArea.top -= mIncreasedRect.top
				delegateArea.bottom += mIncreasedRect.bottom
				delegateArea.left -= mIncreasedRect.left
				delegateArea.right += mIncreasedRect.right
				val touchDelegate =
					TouchDelegate(delegateArea, v)
				val existingDelegate = it.touchDelegate
				val newDelegate: TouchDelegateComposite
				// An existing composite is extended. Otherwise any plain delegate already on the
				// parent is kept inside a new composite (a null one is skipped by addDelegate).
				if (existingDelegate is TouchDelegateComposite) {
					newDelegate = existingDelegate
					newDelegate.addDelegate(touchDelegate)
					AppUtils.printLog(msg = " add ----------> now count: ${newDelegate.size()}")
				} else {
					newDelegate = TouchDelegateComposite(v)
					newDelegate.addDelegate(existingDelegate)
					newDelegate.addDelegate(touchDelegate)
					AppUtils.printLog(msg = " new ----------> ")
				}
				newDelegate.addDelegateRunnable(this)
				AppUtils.printLog(msg = "TouchDelegateComposite delegateArea: $delegateArea mIncreasedRect: $mIncreasedRect")

				it.touchDelegate = newDelegate
				v.isEnabled = enabled
				v.isClickable = clickable
			}
		}

		fun destroy() {
			// Shares the lock with run(), so destroy() and an add in progress never interleave.
			synchronized(mLockObj) {
				AppUtils.printLog(msg = "TouchDelegateComposite destroy --------> in $mLogTag")
				mIncreasedRect = null
				mExpandTargetViewRef?.let {
					it.clear()
					mExpandTargetViewRef = null
				}
			}
		}

		override fun run() {
			synchronized(mLockObj) {
				tryToAddDelegate()
			}
		}

	}

	companion object {
		private val EMPTY_RECT = Rect()

		fun View.expandClickArea(
			increasedRect: Rect,
			logTag: String? = this@expandClickArea.toString(),
			parent: ViewGroup? = this.parent as? ViewGroup,
		) {
			// Without a parent, nothing is registered.
			val viewParent = parent ?: return
			val delegateExtender = AddDelegateExtender(
				this, increasedRect, logTag
			)
			viewParent.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					// While the parent is not visible, the listener stays registered and retries
					// on the next layout. It removes itself before running, so the extender runs
					// at most once from here.
					if (viewParent.visibility != View.VISIBLE) {
						return
					}
					viewParent.viewTreeObserver.removeOnGlobalLayoutListener(this)
					delegateExtender.run()
				}
			})
		}

		fun View.clearExpandClickDelegate(parent: ViewGroup? = this.parent as? ViewGroup) {
			parent?: return
			val oldTouchDelegate = (
				parent.touchDelegate as? TouchDelegateComposite
			) ?: return
			// Removes any posted copies of each extender and destroys it, so a later run() finds
			// no view and does nothing.
			oldTouchDelegate.mDelegateExtenders.forEach {
				parent.removeCallbacks(it)
				it.destroy()
			}
			// Child delegates are dropped and the parent's touchDelegate is reset to null.
			oldTouchDelegate.clearDelegate()
			parent.touchDelegate = null
		}
	}
}

/*
 * Exposes the author, date, like controls, menu button, reply area and text of item_comment_view
 * as typed fields over a ConstraintLayout root. Two paths build it: bind does an ordered lookup
 * that breaks out at the first missing ID, and the two-argument inflate repeats the same twelve
 * lookups as nested ifs. Both accept the same layout, check IDs in the same order and throw a
 * NullPointerException naming the first missing one. The one-argument inflate passes no parent, so
 * its root stays unattached.
 */
package com.sylato.rmt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.szpmc.rmt.R;
import com.sylato.rmt.ui.common.AppBaseTextView;
import com.sylato.rmt.ui.view.BaseTextView;
import com.sylato.rmt.ui.view.ReplyCommentLayout;
import com.sylato.rmt.ui.view.SylatoBoldTextView;

/**
 * ViewBinding for layout item_comment_view.xml
 */
public final class ItemCommentViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final SylatoBoldTextView authorText;

    @NonNull
    public final ImageView authorIcon;

    @NonNull
    public final BaseTextView dateText;

    @NonNull
    public final View likeButton;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final AppBaseTextView likeCountText;

    @NonNull
    public final View menuButton;

    @NonNull
    public final ReplyCommentLayout replyLayout;

    @NonNull
    public final BaseTextView contentText;

    @NonNull
    public final View mainCommentArea;

    /**
     * Takes thirteen views but keeps eleven: the view found under commentItemDivider, passed here
     * as itemActionArea, and menuFlagIcon have no field. Callers pass the views in bind's lookup
     * order. likeButton, menuButton and mainCommentArea share the View type with itemActionArea,
     * so a swap among them would still compile.
     */
    public ItemCommentViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull SylatoBoldTextView authorText, @NonNull ImageView authorIcon, @NonNull BaseTextView dateText, @NonNull View itemActionArea, @NonNull View likeButton, @NonNull ImageView likeIcon, @NonNull AppBaseTextView likeCountText, @NonNull View menuButton, @NonNull ImageView menuFlagIcon, @NonNull ReplyCommentLayout replyLayout, @NonNull BaseTextView contentText, @NonNull View mainCommentArea) {
        this.rootLayout = rootLayout;
        this.authorText = authorText;
        this.authorIcon = authorIcon;
        this.dateText = dateText;
        this.likeButton = likeButton;
        this.likeIcon = likeIcon;
        this.likeCountText = likeCountText;
        this.menuButton = menuButton;
        this.replyLayout = replyLayout;
        this.contentText = contentText;
        this.mainCommentArea = mainCommentArea;
    }

    @NonNull
    public static ItemCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached so viewGroup only supplies layout params, then attaches when z is true;
     * z true with a null viewGroup makes addView throw. The twelve nested checks follow bind's
     * order exactly, so both methods report the same ID for the same incomplete layout.
     */
    @NonNull
    public static ItemCommentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // id starts as the layout ID but is always replaced by a view ID before the throw is
        // reached.
        int id = R.layout.item_comment_view;
        View root = inflater.inflate(id, viewGroup, false);
        if (z) {
            viewGroup.addView(root);
        }
        int id2 = R.id.author;
        SylatoBoldTextView sylatoBoldTextView = (SylatoBoldTextView) root.findViewById(id2);
        if (sylatoBoldTextView != null) {
            int id3 = R.id.authorIcon;
            ImageView imageView = (ImageView) root.findViewById(id3);
            if (imageView != null) {
                int id4 = R.id.commentDate;
                BaseTextView baseTextView = (BaseTextView) root.findViewById(id4);
                if (baseTextView != null) {
                    // commentItemDivider is required here just as in bind; a layout lacking it
                    // stops the chain at id5.
                    int id5 = R.id.commentItemDivider;
                    View findViewById = root.findViewById(id5);
                    if (findViewById != null) {
                        int id6 = R.id.commentLikeBtn;
                        View findViewById2 = root.findViewById(id6);
                        if (findViewById2 != null) {
                            int id7 = R.id.commentLikeIv;
                            ImageView imageView2 = (ImageView) root.findViewById(id7);
                            if (imageView2 != null) {
                                int id8 = R.id.commentLikeNum;
                                AppBaseTextView appBaseTextView = (AppBaseTextView) root.findViewById(id8);
                                if (appBaseTextView != null) {
                                    int id9 = R.id.commentMenuBtn;
                                    View findViewById3 = root.findViewById(id9);
                                    if (findViewById3 != null) {
                                        int id10 = R.id.commentMenuFlag;
                                        ImageView imageView3 = (ImageView) root.findViewById(id10);
                                        if (imageView3 != null) {
                                            int id11 = R.id.commentReplyLayout;
                                            ReplyCommentLayout replyCommentLayout = (ReplyCommentLayout) root.findViewById(id11);
                                            if (replyCommentLayout != null) {
                                                int id12 = R.id.commentText;
                                                BaseTextView baseTextView2 = (BaseTextView) root.findViewById(id12);
                                                if (baseTextView2 != null) {
                                                    int id13 = R.id.mainCommentArea;
                                                    View findViewById4 = root.findViewById(id13);
                                                    if (findViewById4 != null) {
                                                        // Reached only with all twelve lookups non-null; the
                                                        // cast needs the inflated root to be a
                                                        // ConstraintLayout.
                                                        return new ItemCommentViewBinding((ConstraintLayout) root, sylatoBoldTextView, imageView, baseTextView, findViewById, findViewById2, imageView2, appBaseTextView, findViewById3, imageView3, replyCommentLayout, baseTextView2, findViewById4);
                                                    }
                                                    // Every other view was found; only mainCommentArea
                                                    // is absent, so it is the one named.
                                                    id = id13;
                                                } else {
                                                    id = id12;
                                                }
                                            } else {
                                                id = id11;
                                            }
                                        } else {
                                            id = id10;
                                        }
                                    } else {
                                        id = id9;
                                    }
                                } else {
                                    id = id8;
                                }
                            } else {
                                id = id7;
                            }
                        } else {
                            id = id6;
                        }
                    } else {
                        // Trace: author, icon and date are found but commentItemDivider is not, so
                        // this branch sets id to R.id.commentItemDivider. No outer else runs,
                        // because each enclosing if was taken.
                        id = id5;
                    }
                } else {
                    id = id4;
                }
            } else {
                id = id3;
            }
        } else {
            id = id2;
        }
        // Only the first missing view is named; deeper lookups never ran, so other absent views
        // stay unreported until this one exists.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemCommentViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Same order as inflate, author through mainCommentArea. Setting id before each lookup is
        // what lets the single throw below name the failing view.
        missingId: {
            id = R.id.author;
            SylatoBoldTextView authorText = rootView.findViewById(id);
            if (authorText == null) {
                break missingId;
            }

            id = R.id.authorIcon;
            ImageView authorIcon = rootView.findViewById(id);
            if (authorIcon == null) {
                break missingId;
            }

            id = R.id.commentDate;
            BaseTextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            // Found under commentItemDivider but held as itemActionArea; it reaches the
            // constructor and is not stored, yet its absence still aborts binding.
            id = R.id.commentItemDivider;
            View itemActionArea = rootView.findViewById(id);
            if (itemActionArea == null) {
                break missingId;
            }

            id = R.id.commentLikeBtn;
            View likeButton = rootView.findViewById(id);
            if (likeButton == null) {
                break missingId;
            }

            id = R.id.commentLikeIv;
            ImageView likeIcon = rootView.findViewById(id);
            if (likeIcon == null) {
                break missingId;
            }

            id = R.id.commentLikeNum;
            AppBaseTextView likeCountText = rootView.findViewById(id);
            if (likeCountText == null) {
                break missingId;
            }

            id = R.id.commentMenuBtn;
            View menuButton = rootView.findViewById(id);
            if (menuButton == null) {
                break missingId;
            }

            // menuFlagIcon must be an ImageView or the typed assignment throws ClassCastException;
            // it is required although it has no field.
            id = R.id.commentMenuFlag;
            ImageView menuFlagIcon = rootView.findViewById(id);
            if (menuFlagIcon == null) {
                break missingId;
            }

            // The reply area must be a ReplyCommentLayout; any other view type under this ID
            // throws ClassCastException at this assignment.
            id = R.id.commentReplyLayout;
            ReplyCommentLayout replyLayout = rootView.findViewById(id);
            if (replyLayout == null) {
                break missingId;
            }

            id = R.id.commentText;
            BaseTextView contentText = rootView.findViewById(id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.mainCommentArea;
            View mainCommentArea = rootView.findViewById(id);
            if (mainCommentArea == null) {
                break missingId;
            }

            // All twelve children are non-null here; a root that is not a ConstraintLayout throws
            // ClassCastException at the cast.
            return new ItemCommentViewBinding((ConstraintLayout) rootView, authorText, authorIcon,
                dateText, itemActionArea, likeButton, likeIcon, likeCountText, menuButton,
                menuFlagIcon, replyLayout, contentText, mainCommentArea);
        }
        // getResourceName gives the full resource name for id, which is the view ID that ended the
        // chain.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

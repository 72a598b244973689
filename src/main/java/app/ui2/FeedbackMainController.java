/*
 * Handles clicks on the main feedback page and keeps its two layouts, the scene list and up to
 * four screenshot attachments in step with the feedback state. dataHolder supplies the feedback
 * info, the bitmap cache and the poster used for UI tasks; navigator supplies the hosting fragment
 * and page changes. Both must be set before clicks or image methods run. A card click calls
 * pickImage, which launches a document picker with an EventDispatcher as result callback.
 * storeShot caches a chosen bitmap and appends its attachment, refreshShotCards and removeShot
 * redraw every card from the attachment list, and submit validates the form, copies the inputs
 * into the info and moves to the finish page.
 */
package app.ui2;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ads.results.BidTokenCache;
import app.support.CacheFileNames;
import app.bitmap.BitmapCallback;
import com.ixtafen.android.feedback.R;
import com.ixtafen.feedback.internal.FeedbackFinishPage;
import com.ixtafen.feedback.internal.FeedbackMainPage;
import app.feedback.FeedbackState;
import feedback.ui.ActivityResultLaunchers;
import feedback.ui.FeedbackFragment;
import firebase.timestamp.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class FeedbackMainController implements View.OnClickListener {
	/**
	 * ChoiceButtonClick entries whose checked buttons onClick and updateChoices inspect.
	 */
	public final ArrayList subtypeItems = new ArrayList();
    public final FeedbackMainPage page;
	public FeedbackState dataHolder;
	public FeedbackPresenter navigator;
    public FeedbackReason selectedReason;
	public ArrayList optionItems;
	/**
	 * Running height animation of the scene list; toggleSceneList cancels it before starting the
	 * next.
	 */
	public HeightAnimator sceneAnimator;
	
	public FeedbackMainController(FeedbackMainPage page) {
        this.page = page;
    }
	
	/**
	 * Advances the indicator to state 2 and passes codes 3 and 1 to slideOut for the two layouts.
	 */
	public final void showSubmitPage() {
		FeedbackMainPage page = this.page;
		page.getIndicator().setCurrentState(2);
		SlideAnimations.slideOut((ViewGroup) page.getSelectLayout().view, (short) 3, null);
		SlideAnimations.slideOut((ViewGroup) page.getCustomSubmitLayout().view, (short) 1, null);
	}
	
	public final void pickImage(BidTokenCache shot, int index) {
		Context context = page.getContext();
		FeedbackFragment fragment = navigator.pageHost;
		EventDispatcher dispatcher = new EventDispatcher(this, context, shot, index, 1);
		ActivityResultLaunchers launchers = fragment.launchers;
		// With no launchers the click does nothing; the callback is set before launch so the
		// result reaches this dispatcher.
		if (launchers != null) {
			launchers.callback = dispatcher;
			String[] types = {"image/*"};
			launchers.documentLauncher.launch(types);
		}
	}
	
	/**
	 * Card i previews attachment i, the card just past the last attachment shows the add button,
	 * and any later card is hidden and loses its click listener. Example: two attachments give
	 * previews on cards 0 and 1, the add button on card 2 and a hidden card 3.
	 */
	public final void refreshShotCards() {
		ArrayList attachments = dataHolder.info.attachments;
		FeedbackMainPage page = this.page;
		BidTokenCache[] shotCards = page.getCustomSubmitLayout().shotCards;
		int index = -1;
		for (BidTokenCache shot : shotCards) {
			index++;
			int size = attachments.size();
			if (size > index) {
				CachedFile cached = (CachedFile) attachments.get(index);
			    String path = cached.name;
				// Bitmaps are cached by path; on a miss the file is loaded and cached only when
				// non-null, and a failed load still passes null to the preview.
				Bitmap bitmap = (Bitmap)dataHolder.bitmaps.get(path);
				if (bitmap == null) {
					try {
					    bitmap = BitmapUtils.loadBitmap(page.getContext(), path);
						if (bitmap != null) {
							dataHolder.bitmaps.put(path, bitmap);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				shot.showPreview(bitmap, new FillListener(this, path, 0));
			} else if (size == index) {
				shot.showAddButton();
			} else {
				((ViewGroup) shot.primary).setVisibility(View.INVISIBLE);
			    ((ImageView) shot.tertiary).setOnClickListener(null);
			}
		}
	}
	
	/**
	 * Replaces the cached bitmap, posts a BitmapCallback with this card and the following one, and
	 * appends a CachedFile. Example: index 3 becomes 4, which is not below 4, so the following
	 * card is null.
	 */
	public final void storeShot(BidTokenCache shot, Bitmap bitmap, String path, int index, File file) {
        BidTokenCache next;
		dataHolder.bitmaps.remove(path);
		dataHolder.bitmaps.put(path, bitmap);
		index++;
		if (index < 4) {
			next = page.getCustomSubmitLayout().shotCards[index];
		} else {
			next = null;
		}
        dataHolder.cacheNames.post(new BitmapCallback(this, shot, bitmap, path, next, 3));
		// A given file is marked for deletion at JVM exit; otherwise the cache file for path is
		// taken from the card's context.
		if (file != null) {
			file.deleteOnExit();
		} else {
			Context context = ((ImageView) shot.secondary).getContext();
			file = BitmapUtils.getCacheFile(context, path, false);
		}
		CachedFile cached = new CachedFile(path, file);
		dataHolder.info.attachments.add(cached);
	}
	
	/**
	 * Removes only the first attachment with that name, then redraws so later shots move one card
	 * back.
	 */
	public final void removeShot(String path) {
		Iterator iterator = dataHolder.info.attachments.iterator();
		while (iterator.hasNext()) {
			if (((CachedFile) iterator.next()).name.equals(path)) {
				iterator.remove();
				break;
			}
		}
		this.refreshShotCards();
	}
	
	public final void toggleSceneList(boolean expand) {
		Animator animator = sceneAnimator;
		if (animator != null) {
			animator.cancel();
		}
		SelectLayout layout = page.getSelectLayout();
		sceneAnimator = new HeightAnimator(this, expand);
		sceneAnimator.start();
		// The subtype button becomes visible on the first toggle and stays so.
		if (layout.subtypeButton.getVisibility() == View.INVISIBLE) {
			layout.subtypeButton.setVisibility(View.VISIBLE);
		}
		View subtypeIndicator = layout.subtypeIndicator;
		View sceneIndicator = layout.sceneIndicator;
		// Expanding hides the scene indicator and shows the subtype one; collapsing does the
		// reverse.
		if (expand) {
			sceneIndicator.setVisibility(View.INVISIBLE);
			subtypeIndicator.setVisibility(View.VISIBLE);
		} else {
			sceneIndicator.setVisibility(View.VISIBLE);
			subtypeIndicator.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		int feedback_scene_button = R.id.feedback_scene_button;
		FeedbackMainPage page = this.page;
		if (viewId == feedback_scene_button) {
			LinearLayout sceneList = page.getSelectLayout().sceneList;
			// The scene button only expands, and only while the list is gone.
			if (sceneList.getVisibility() == View.GONE) {
				toggleSceneList(true);
			}
		} else if (viewId == R.id.feedback_subtype_button) {
			Iterator iterator = null;
			LinearLayout sceneList = page.getSelectLayout().sceneList;
			if (sceneList.getVisibility() == View.VISIBLE) {
				// Calls toggleSceneList(false) once per checked item, so with none checked the
				// click does nothing.
				iterator = subtypeItems.iterator();
				while(true) {
					while(true) {
						if (!iterator.hasNext()) {
							return;
						}
						ChoiceButtonClick item = (ChoiceButtonClick) iterator.next();
						if(item.button.checked) {
							toggleSceneList(false);
						}
					}
				}
			}
		} else {
			if (viewId == R.id.feedback_submit) {
				CustomSubmitLayout customSubmitLayout = page.getCustomSubmitLayout();
				String inputDescription = customSubmitLayout.userInput.getText().toString();
				// validate runs before the empty check, so labels are recolored even when the
				// toast returns early.
				boolean validate = customSubmitLayout.validate();
				if (inputDescription.isEmpty()) {
					Toast.makeText(page.getContext(), R.string.feedback_description_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				if(!validate) {
					return;
				}
				String inputContact = customSubmitLayout.contactInput.getText().toString();
				FeedbackInfo info = dataHolder.info;
				// An empty contact is stored as null.
				if (inputContact.isEmpty()) {
					inputContact = null;
				}
				info.subject = inputContact;
				dataHolder.info.extra = inputDescription;
				FeedbackPresenter presenter = navigator;
				int finishPageField = FeedbackFinishPage.LAYOUT;
                presenter.showPage(R.layout.feedback_page_finish, new DispatchConsumer(presenter, 0));
				return;
			} else if (viewId == R.id.feedback_prev) {
				// Returns to state 1 and slides both layouts back in.
				page.getIndicator().setCurrentState(1);
				SlideAnimations.slideIn(((ViewGroup) page.getCustomSubmitLayout().view), (short) 2);
				SlideAnimations.slideIn(((ViewGroup) page.getSelectLayout().view), (short) 1);
			} else if (viewId == R.id.feedback_shot_card_1) {
				// Each card passes its own holder and index, 0 to 3.
				pickImage(page.getCustomSubmitLayout().shotCards[0], 0);
			} else if (viewId == R.id.feedback_shot_card_2) {
				pickImage(page.getCustomSubmitLayout().shotCards[1], 1);
			} else if (viewId == R.id.feedback_shot_card_3) {
				pickImage(page.getCustomSubmitLayout().shotCards[2], 2);
			} else if (viewId == R.id.feedback_shot_card_4) {
				pickImage(page.getCustomSubmitLayout().shotCards[3], 3);
			}
		}
	}

	/** Locale lookup order of the presenter, for the option texts. */
	public java.util.List locales;

	/** Checks the scene button of the selection kept from an earlier dialog, if any. */
	public final void updateChoices() {
		String selection = dataHolder.info.selection;
		for (Object o : subtypeItems) {
			ChoiceButtonClick item = (ChoiceButtonClick) o;
			// A null selection leaves every item unchecked, as long as option ids are non-null.
			item.button.setChecked(item.option.id.equals(selection));
		}
	}
}

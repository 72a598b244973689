/*
 * Runs the prompt screen for image generation. The user types a prompt or draws a random one,
 * picks a size and a style from two horizontal lists, and when onDiamondSpent is called the
 * choices are sent to GeneratingActivity. Two views share the prompt: prompt2 is the editable
 * field shown with maskContainer, and prompt is a TextView that copies it whenever the input
 * closes or a random prompt is picked. randomPrompts and promptTranslations are static and shared
 * by every instance, and randomPrompts is read under its own lock.
 */
package com.ixtafen.color.ai;

import app.util.AppHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.DiamondSubActivity;
import com.ixtafen.color.UserSession;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.ai.generation.PromptEditorActionListener;

public class ImagenActivity extends DiamondSubActivity {

  @BindView(com.inapp.incolor.R.id.toolbar)
  Toolbar toolbar;
  @BindView(com.inapp.incolor.R.id.size_container)
  RecyclerView sizeRecyclerView;
  @BindView(com.inapp.incolor.R.id.style_container)
  RecyclerView styleRecyclerView;
  @BindView(com.inapp.incolor.R.id.prompt)
  TextView prompt;
  @BindView(com.inapp.incolor.R.id.prompt2)
  EditText prompt2;
  @BindView(com.inapp.incolor.R.id.count)
  TextView count;
  @BindView(com.inapp.incolor.R.id.maskContainer)
  View maskContainer;
  @BindView(com.inapp.incolor.R.id.toogle)
  ToggleButton toogle;
  @BindView(com.inapp.incolor.R.id.bottomMask)
  View bottomMask;

  public final Random random = new Random();
  public int styleIndex;
  public int sizeIndex;

  /**
   * Reset to 1 in onCreate; onDiamondSpent forwards it as EXTRA_MODEL, and the style adapter
   * receives model == 2 when it is created.
   */
  public int model = 1;

  public static final ArrayList<String> randomPrompts = new ArrayList<>();
  public static final HashMap<String, String> promptTranslations = new HashMap<>();

  /**
   * Returns without starting anything when intent is null, but the log call runs in either case.
   */
  public static void safedkStartActivityForResult(ComponentActivity activity, Intent intent, int requestCode) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
    if (intent == null) {
      return;
    }
    activity.startActivityForResult(intent, requestCode);
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    int id = v.getId();
    // Only sets the flag; onStop then clears both prompt fields once the screen is left.
    if(id == R.id.remind){
      remindClicked = true;
    } else if (id == R.id.random || id == R.id.random2) {
      // Random.nextInt(0) throws IllegalArgumentException, so nothing happens while randomPrompts
      // is still empty. prompt then mirrors prompt2.
      String picked;
      synchronized (randomPrompts) {
        if (randomPrompts.isEmpty()) {
          return;
        }
        picked = randomPrompts.get(random.nextInt(randomPrompts.size()));
      }
      this.prompt2.setText(picked);
      prompt.setText(this.prompt2.getText());
    } else if (id == R.id.prompt) {
      showPromptInput();
    } else if (id == R.id.maskContainer) {
      hidePromptInput();
    }
  }

  /**
   * hide and show toggle the two masks in opposite directions, so after either call exactly one of
   * maskContainer and bottomMask is visible.
   */
  public final void hidePromptInput(){
    maskContainer.setVisibility(View.GONE);
    bottomMask.setVisibility(View.VISIBLE);
    prompt.setText(this.prompt2.getText());
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(this.prompt2.getWindowToken(), 0);
    }
  }

  public final void showPromptInput(){
    maskContainer.setVisibility(View.VISIBLE);
    bottomMask.setVisibility(View.GONE);
    prompt2.requestFocus();
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(prompt2, InputMethodManager.SHOW_IMPLICIT);
    }
  }

  public boolean remindClicked;

  @Override
  public final void onBackPressed() {
    // While prompt2 has focus, back closes the input panel instead of leaving the screen.
    if (prompt2.isFocused()) {
      hidePromptInput();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public final void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // firstFocus makes the input panel open on its own only the first time the window gains focus,
    // not when focus comes back later.
    if(hasFocus && firstFocus){
      firstFocus = false;
      showPromptInput();
    }
  }

  public boolean firstFocus = true;

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    // A selects imagesB and B selects imagesA, and the reference check swaps lists only when the
    // other one is showing. Example: with imagesA shown, key A gives false != true, so imagesB is
    // set and the list refreshes. Pressing A again gives true != true, and nothing changes.
    if(keyCode == KeyEvent.KEYCODE_A || keyCode == KeyEvent.KEYCODE_B){
      ImagenStyleAdapter adapter1 = (ImagenStyleAdapter) styleRecyclerView.getAdapter();
      boolean keyA = keyCode == KeyEvent.KEYCODE_A;
      if((adapter1.currentImages == adapter1.imagesB) != keyA) {
        adapter1.currentImages = keyA ? adapter1.imagesB : adapter1.imagesA;
        adapter1.notifyDataSetChanged();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    pageName = "ai";
    setContentView(R.layout.activity_imagen);
    ButterKnife.bind(this);
    // The background task is queued only while the static randomPrompts list is empty, so once it
    // holds entries later openings skip it.
    if(randomPrompts.isEmpty()){
      AppHelper.ioExecutor.execute(new net.pubnative.lite.sdk.network.DispatchRunnable(this, 8));
    }
    setupToolbar(toolbar);
    UserSession.getInstance(this);
    model = 1;
    // The listener is attached after setChecked, so setting the initial state does not call it.
    toogle.setChecked(true);
    toogle.setOnCheckedChangeListener(new StyleToggleListener(this));

    ((View)toogle.getParent()).setVisibility(AppHelper.isSystemPropertyTrue("debug.ixtafen.aimodel") ? View.VISIBLE : View.GONE);

    // Change animations are turned off on both lists, so notifyItemChanged redraws items without
    // playing a change animation.
    RecyclerView.ItemAnimator animator = sizeRecyclerView.getItemAnimator();
    if(animator instanceof SimpleItemAnimator) ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    sizeRecyclerView.setAdapter(new ImagenStyleAdapter(this, false, false));
    sizeRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    animator = styleRecyclerView.getItemAnimator();
    if(animator instanceof SimpleItemAnimator) ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
    // model was set to 1 just above, so the third argument is false here.
    styleRecyclerView.setAdapter(new ImagenStyleAdapter(this, true, model == 2));
    // A span count of 2 with horizontal orientation lays the styles out in two rows that scroll
    // sideways.
    styleRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));

    mask.setVisibility(View.GONE);
    prompt2.addTextChangedListener(new PromptTextWatcher(this));
    prompt2.setOnEditorActionListener(new PromptEditorActionListener(this));
    String keyword = getIntent().getStringExtra("EXTRA_WORD");
    if (!TextUtils.isEmpty(keyword)) {
      this.fromKeyword = true;
      prompt.setText(keyword);
      prompt2.setText(keyword);
    }
  }

  @Override
  public final void onStop() {
    super.onStop();
    // Clearing happens only after the remind view was tapped, and the flag is reset so it applies
    // once.
    if(remindClicked){
      remindClicked = false;
      prompt.setText("");
      prompt2.setText("");
    }
  }

  @Override
  public final void onDiamondSpent(boolean diamond) {
    String promptText = prompt2.getText().toString();
    // A prompt with no entry in promptTranslations sends a null EXTRA_PROMPT_EN.
    String promptEn = promptTranslations.containsKey(promptText) ? promptTranslations.get(promptText) : null;
    // The extras carry the current styleIndex, sizeIndex and model together with the diamond flag;
    // request code 100 marks the result coming back from GeneratingActivity.
    safedkStartActivityForResult(this, new Intent(this, GeneratingActivity.class)
        .putExtra("EXTRA_PROMPT", promptText)
        .putExtra("EXTRA_PROMPT_EN", promptEn)
        .putExtra("EXTRA_STYLE", styleIndex)
        .putExtra("EXTRA_USE_DIAMOND", diamond)
        .putExtra("EXTRA_SIZE", sizeIndex)
        .putExtra("EXTRA_MODEL", model)
        , 100);
  }

  /** Set when the screen was opened with a keyword (EXTRA_WORD) already in the prompt. */
  public boolean fromKeyword;

  /** The create button is enabled while a prompt is entered. */
  public void setPromptEntered(boolean entered) {
    setButtonEnabled(entered);
  }
}

/*
 * Declares the contract between the image-editing view and its presenter, plus two option enums.
 * The view interface receives display commands such as freezing input, showing a cover, a pattern,
 * a result or path previews. The presenter interface takes a processing mode, a bitmap to
 * pre-process, a threshold and a process request, and reports success.
 */
package com.ixtafen.color.create;

import android.graphics.Bitmap;

import com.ixtafen.color.BasePresenter;
import com.ixtafen.color.BaseView;
import com.ixtafen.color.data.Pattern;

import java.util.List;

public class EditContract {

  public interface EditView extends BaseView<EditPresenter> {

    void freeze(boolean freeze);

    void setManualEnable(boolean enable, boolean animate);

    void setLoadingIndicator(boolean active);

    void showCover(Bitmap bitmap);

    void showPattern(Pattern pattern);

    void showResult(boolean oringinWay);

    void showModifyGray(boolean show);

    void showPaths(List<String> result, int pathsWidth, int pathHeight, int colorWidth);

    void showIdx(Bitmap bitmap);

  }

  public interface EditPresenter extends BasePresenter {

    void setProcessWay(ProcessWay processWay);

    void process();

    void preProcess(Bitmap bitmap);

    void setThreshold(float result, boolean filter);

    boolean isSuccess();
  }

  /**
   * The processing mode handed to the presenter through setProcessWay.
   */
  public enum ProcessWay {
    AUTO,
    MANUAL,
    GRAY,
  }

  public enum LineWeight {
    Origin,
    Light,
    Bold
  }
}

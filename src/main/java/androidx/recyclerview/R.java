package androidx.recyclerview;

public final class R {
  private R() {
  }

  public static final class attr {
    public static final int fastScrollEnabled = 2130969236;

    public static final int fastScrollHorizontalThumbDrawable = 2130969237;

    public static final int fastScrollHorizontalTrackDrawable = 2130969238;

    public static final int fastScrollVerticalThumbDrawable = 2130969239;

    public static final int fastScrollVerticalTrackDrawable = 2130969240;

    public static final int layoutManager = 2130969465;

    public static final int recyclerViewStyle = 2130969922;

    public static final int reverseLayout = 2130969935;

    public static final int spanCount = 2130970069;

    public static final int stackFromEnd = 2130970081;

    private attr() {
    }
  }

  public static final class dimen {
    public static final int fastscroll_default_thickness = 2131165493;

    public static final int fastscroll_margin = 2131165494;

    public static final int fastscroll_minimum_range = 2131165495;

    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165587;

    public static final int item_touch_helper_swipe_escape_max_velocity = 2131165588;

    public static final int item_touch_helper_swipe_escape_velocity = 2131165589;

    private dimen() {
    }
  }

  public static final class id {
    public static final int item_touch_helper_previous_elevation = 2131428174;

    private id() {
    }
  }

  public static final class styleable {
    public static final int[] RecyclerView;

    public static final int RecyclerView_android_clipToPadding = 1;

    public static final int RecyclerView_android_descendantFocusability = 2;

    public static final int RecyclerView_android_orientation = 0;

    public static final int RecyclerView_fastScrollEnabled = 3;

    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;

    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;

    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;

    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;

    public static final int RecyclerView_layoutManager = 8;

    public static final int RecyclerView_reverseLayout = 9;

    public static final int RecyclerView_spanCount = 10;

    public static final int RecyclerView_stackFromEnd = 11;

    static {
      RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969465, 2130969935, 2130970069, 2130970081 };
    }

    private styleable() {
    }
  }
}

package com.github.priratix.recycleritemdecoration;

public final class R {
    public static final class attr {
        /** <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>grid</code></td><td>1</td><td></td></tr>
<tr><td><code>linear</code></td><td>0</td><td></td></tr>
</table>
   */
        public static final int layoutManager = 0x7f0101ec;
        public static final int reverseLayout = 0x7f0101ee;
        public static final int spanCount = 0x7f0101ed;
        public static final int stackFromEnd = 0x7f0101ef;
    }
    public static final class dimen {
        /** Maximum distance (in dp) a dragged view may move from the center before movement is at maximum speed.

 These speeds and distances are used for automatically scrolling a {@link android.support.v7.widget.RecyclerView} when a
 dragged item's movement causes it to be near the edge.
 Maximum distance that a drag or drop shadow may travel in pixels
   */
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0b00c3;
    }
    public static final class id {
        /** Elevation value for use with ViewCompat.setElevation
   */
        public static final int item_touch_helper_previous_elevation = 0x7f10000a;
    }
    public static final class string {
        public static final int app_name = 0x7f0902a2;
    }
    public static final class styleable {
        /** Attributes that can be used with a RecyclerView.
                           <p>Includes the following attributes:</p>
                           <table>
                           <colgroup align="left" />
                           <colgroup align="left" />
                           <tr><th>Attribute</th><th>Description</th></tr>
                           <tr><td><code>{@link #RecyclerView_android_orientation android:orientation}</code></td><td></td></tr>
                           <tr><td><code>{@link #RecyclerView_layoutManager com.github.priratix.recycleritemdecoration:layoutManager}</code></td><td></td></tr>
                           <tr><td><code>{@link #RecyclerView_reverseLayout com.github.priratix.recycleritemdecoration:reverseLayout}</code></td><td></td></tr>
                           <tr><td><code>{@link #RecyclerView_spanCount com.github.priratix.recycleritemdecoration:spanCount}</code></td><td></td></tr>
                           <tr><td><code>{@link #RecyclerView_stackFromEnd com.github.priratix.recycleritemdecoration:stackFromEnd}</code></td><td></td></tr>
                           </table>
                           @see #RecyclerView_android_orientation
                           @see #RecyclerView_layoutManager
                           @see #RecyclerView_reverseLayout
                           @see #RecyclerView_spanCount
                           @see #RecyclerView_stackFromEnd
                         */
        public static final int[] RecyclerView = {
    0x010100c4, 0x010100f1, 0x7f0101ec, 0x7f0101ed,
    0x7f0101ee, 0x7f0101ef
    };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#orientation}
          attribute's value can be found in the {@link #RecyclerView} array.


          <p>May be one of the following constant values.</p>
                  <table>
                  <colgroup align="left" />
                  <colgroup align="left" />
                  <colgroup align="left" />
                  <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
                  <tr><td><code>horizontal</code></td><td>0</td><td></td></tr>
                  <tr><td><code>vertical</code></td><td>1</td><td></td></tr>
                  </table>

          @attr name android:orientation
        */
        public static final int RecyclerView_android_orientation = 0;
        /**
          <p>This symbol is the offset where the {@link com.github.priratix.recycleritemdecoration.R.attr#layoutManager}
          attribute's value can be found in the {@link #RecyclerView} array.


          <p>May be one of the following constant values.</p>
                  <table>
                  <colgroup align="left" />
                  <colgroup align="left" />
                  <colgroup align="left" />
                  <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
                  <tr><td><code>grid</code></td><td>1</td><td></td></tr>
                  <tr><td><code>linear</code></td><td>0</td><td></td></tr>
                  </table>

          @attr name com.github.priratix.recycleritemdecoration:layoutManager
        */
        public static final int RecyclerView_layoutManager = 2;
        /**
          <p>This symbol is the offset where the {@link com.github.priratix.recycleritemdecoration.R.attr#reverseLayout}
          attribute's value can be found in the {@link #RecyclerView} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".

          @attr name com.github.priratix.recycleritemdecoration:reverseLayout
        */
        public static final int RecyclerView_reverseLayout = 4;
        /**
          <p>This symbol is the offset where the {@link com.github.priratix.recycleritemdecoration.R.attr#spanCount}
          attribute's value can be found in the {@link #RecyclerView} array.


          <p>Must be an integer value, such as "<code>100</code>".

          @attr name com.github.priratix.recycleritemdecoration:spanCount
        */
        public static final int RecyclerView_spanCount = 3;
        /**
          <p>This symbol is the offset where the {@link com.github.priratix.recycleritemdecoration.R.attr#stackFromEnd}
          attribute's value can be found in the {@link #RecyclerView} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".

          @attr name com.github.priratix.recycleritemdecoration:stackFromEnd
        */
        public static final int RecyclerView_stackFromEnd = 5;
    };
}

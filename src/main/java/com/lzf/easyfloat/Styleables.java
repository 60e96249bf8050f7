package com.lzf.easyfloat;

/** @noinspection all*/
public final class Styleables {


  /**
   * Attribute ids for CircleLoadingView, in ascending order. Each CircleLoadingView_ constant
   * below is an offset into this array, so adding, removing or reordering an id means renumbering
   * them. loadingColor is declared first but sits at offset 4.
   */
  public static final int[] CircleLoadingView = {
          0x7f040206, 0x7f040344, 0x7f040346, 0x7f04035f,
          0x7f0404d1
  };
  /**
   * <p>This symbol is the offset where the {@code loadingColor}
   * attribute's value can be found in the {@link #CircleLoadingView} array.
   */
  public static final int CircleLoadingView_loadingColor = 4;
  /**
   * <p>This symbol is the offset where the {@code arcWidth}
   * attribute's value can be found in the {@link #CircleLoadingView} array.
   */
  public static final int CircleLoadingView_arcWidth = 0;
  /**
   * <p>This symbol is the offset where the {@code dotAngle}
   * attribute's value can be found in the {@link #CircleLoadingView} array.
   */
  public static final int CircleLoadingView_dotAngle = 1;
  /**
   * <p>This symbol is the offset where the {@code dotSize}
   * attribute's value can be found in the {@link #CircleLoadingView} array.
   */
  public static final int CircleLoadingView_dotSize = 2;
  /**
   * <p>This symbol is the offset where the {@code durationTime}
   * attribute's value can be found in the {@link #CircleLoadingView} array.
   */
  public static final int CircleLoadingView_durationTime = 3;
  /**
   * Attribute ids for DefaultCloseView, in ascending order. The four offsets below, 0 to 3, follow
   * this order one to one. An offset of 4 or more would fall outside the array.
   */
  public static final int[] DefaultCloseView = {
          0x7f0402ca, 0x7f040429, 0x7f04054f, 0x7f04072d
  };
  /**
   * <p>This symbol is the offset where the {@code closeShapeType}
   * attribute's value can be found in the {@link #DefaultCloseView} array.
   */
  public static final int DefaultCloseView_closeShapeType = 0;
  /**
   * <p>This symbol is the offset where the {@code inRangeColor}
   * attribute's value can be found in the {@link #DefaultCloseView} array.
   */
  public static final int DefaultCloseView_inRangeColor = 1;
  /**
   * <p>This symbol is the offset where the {@code normalColor}
   * attribute's value can be found in the {@link #DefaultCloseView} array.
   */
  public static final int DefaultCloseView_normalColor = 2;
  /**
   * <p>This symbol is the offset where the {@code zoomSize}
   * attribute's value can be found in the {@link #DefaultCloseView} array.
   */
  public static final int DefaultCloseView_zoomSize = 3;
  /**
   * Attribute ids for TasksCompletedView, in ascending order, eight entries. The offsets below run
   * 0 to 7 in declaration order, matching positions here. A change on either side must be mirrored
   * on the other.
   */
  public static final int[] TasksCompletedView = {
          0x7f0402b0, 0x7f0405bb, 0x7f0405bd, 0x7f0405bf,
          0x7f0405c0, 0x7f0405c1, 0x7f0405c2, 0x7f0405ca
  };
  /**
   * <p>This symbol is the offset where the {@code circleColor}
   * attribute's value can be found in the {@link #TasksCompletedView} array.
   */
  public static final int TasksCompletedView_circleColor = 0;
  /**
   * <p>This symbol is the offset where the {@code progressBgColor}
   * attribute's value can be found in the {@link #TasksCompletedView} array.
   */
  public static final int TasksCompletedView_progressBgColor = 1;
  /**
   * <p>This symbol is the offset where the {@code progressColor}
   * attribute's value can be found in the {@link #TasksCompletedView} array.
   */
  public static final int TasksCompletedView_progressColor = 2;
  /**
   * <p>This symbol is the offset where the {@code progressText}
   * attribute's value can be found in the {@link #TasksCompletedView} array.
   */
  public static final int TasksCompletedView_progressText = 3;
  /**
   * <p>This symbol is the offset where the {@code progressTextColor}
   * attribute's value can be found in the {@link #TasksCompletedView} array.
   */
  public static final int TasksCompletedView_progressTextColor = 4;
  /**
   * <p>This symbol is the offset where the {@code progressTextSize}
   * attribute's value can be found in the {@link #TasksCompletedView} array.
   */
  public static final int TasksCompletedView_progressTextSize = 5;
  /**
   * <p>This symbol is the offset where the {@code progressWidth}
   * attribute's value can be found in the {@link #TasksCompletedView} array.
   */
  public static final int TasksCompletedView_progressWidth = 6;
  /**
   * <p>This symbol is the offset where the {@code radius}
   * attribute's value can be found in the {@link #TasksCompletedView} array.
   */
  public static final int TasksCompletedView_radius = 7;
}

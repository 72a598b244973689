package ixtafen.com.createboard.view;

import app.game.board.Board;
import app.game.board.BoardData;
import app.game.board.Cell;
import app.game.board.Metrics;
import app.game.board.MovableSprite;

import editor.EditorListener;

import animation.FlingAnimator;
import animation.LayoutListener;
import animation.TransformEndListener;
import animation.TransformUpdateListener;
import animation.ViewHandler;
import animation.ZoomEndListener;
import animation.ZoomUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Vibrator;
import android.support.v4.media.session.JoinHelpers;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ixtafen.color.my.PixelArtActivity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

public class CreateBoardView extends View {
    public static final float MAGNIFIER_RADIUS = Resources.getSystem().getDisplayMetrics().density * 32.0F;
    public static final int MAGNIFIER_OVERLAY_COLOR = Color.parseColor("#88ffffff");
    public int gridMinZoom;
    public int gridFullZoom;
    public int selectionLeft;
    public boolean gridVisible;
    public int selectionTop;
    public int startRow;
    public int selectionRight;
    public int startCol;
    public int selectionBottom;
    public int endRow;
    public Rect selectionRect;
    public int endCol;
    public int selectedColor;
    public float[] cornerLines;
    public ValueAnimator zoomAnimator;
    public Bitmap pixelBitmap;
    public Bitmap displayBitmap;
    public EditorListener listener;
    public int pickedColor;
    public int pixelCount;
    public Bitmap magnifierBitmap;
    public int lastNotifiedCount;
    public VelocityTracker velocityTracker;
    public float maxOverscrollY;
    public float minOverscrollY;
    public float maxOverscrollX;
    public float minOverscrollX;
    public float flingLimitBottom;
    public float dragLimitBottom;
    public double pinchStartDistance;
    public float flingLimitTop;
    public boolean[][][] verticalEdges;
    public float touchDownX;
    public float dragLimitTop;
    public boolean[][][] horizontalEdges;
    public float touchDownY;
    public float flingLimitRight;
    public boolean[][] filled;
    public float pinchStartScale;
    public float dragLimitRight;
    public ArrayList pixels;
    public float startOffsetX;
    public float flingLimitLeft;
    public int rows;
    public float startOffsetY;
    public float dragLimitLeft;
    public int columns;
    public float lastTouchX;
    public int offsetRow;
    public float lastTouchY;
    public int offsetCol;
    public int touchRow;
    public int viewWidth;
    public int touchCol;
    public int viewHeight;
    public boolean gestureMoved;
    public float targetX;
    public boolean longPressed;
    public float targetY;
    public boolean pinchBaselinePending;
    public int translateX;
    public boolean zoomed;
    public int translateY;
    public long downTime;
    public float downScale;
    public float lowerBoundX;
    public boolean pendingLongPress;
    public float lowerBoundY;
    public boolean panning;
    public float scale;
    public boolean adjustOutside;
    public int maxSettleScale;
    public boolean adjustLeftSide;
    public float fitScale;
    public boolean adjustTopSide;
    public int maxScale;
    public boolean adjustHorizontal;
    public int minScale;
    public boolean adjustVertical;
    public final float minAspect;
    public final float maxAspect;
    public float upperBoundX;
    public float upperBoundY;
    public boolean singlePointMode;
    public boolean bucketMode;
    public boolean pickColorMode;
    public Vibrator vibrator;
    public boolean adjustMode;
    public final Matrix rotateMatrix;
    public final Path magnifierPath;
    public final Paint magnifierPaint;
    public final int touchSlopSquare;
    public final LinkedList undoStack;
    public final Stack redoStack;
    public ArrayList pendingPixels;
    public final float density;
    public final float gridStrokeWidth;
    public final Matrix drawMatrix;
    public final Paint gridPaint;
    public final Paint bitmapPaint;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;
    public final int thinStrokePx;
    public final int thickPx;
    public final int handleSizePx;
    public final Paint[] edgePaints;
    public final Paint maskPaint;
    public final ViewHandler handler;

    public CreateBoardView(Context context, AttributeSet set) {
        super(context, set, 0);
        minAspect = 0.8F;
        maxAspect = 1.91F;
        upperBoundX = 0.0F;
        upperBoundY = 0.0F;
        singlePointMode = true;
        bucketMode = false;
        pickColorMode = false;
        vibrator = null;
        adjustMode = false;
        rotateMatrix = new Matrix();
        magnifierPath = new Path();
        magnifierPaint = new Paint(1);
        int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        touchSlopSquare = scaledTouchSlop * scaledTouchSlop;
        undoStack = new LinkedList<>();
        redoStack = new Stack<>();
        pendingPixels = new ArrayList<>();
        density = getResources().getDisplayMetrics().density;
        gridStrokeWidth = density;
        drawMatrix = new Matrix();
        gridPaint = new Paint();
        gridPaint.setColor(-2565928);
        gridPaint.setStrokeWidth(gridStrokeWidth);
        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(false);
        Paint paint = new Paint();
        Paint.Style style = Paint.Style.FILL;
        paint.setStyle(style);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        float unit = density;
        thinStrokePx = (int) unit;
        thickPx = (int) (3.0F * unit);
        handleSizePx = (int) (unit * 20.0F);
        edgePaints = new Paint[5];
        Paint blockedThin = new Paint();
        blockedThin.setColor(-51968);
        blockedThin.setStyle(style);
        blockedThin.setStrokeWidth(thinStrokePx);
        Paint normalThin = new Paint();
        normalThin.setStrokeWidth(thinStrokePx);
        normalThin.setStyle(style);
        normalThin.setColor(-14703109);
        Paint blockedThick = new Paint();
        blockedThick.setColor(-51968);
        blockedThick.setStyle(style);
        blockedThick.setStrokeWidth(thickPx);
        Paint normalThick = new Paint(normalThin);
        normalThick.setColor(-14703109);
        normalThick.setStyle(style);
        normalThick.setStrokeWidth(thickPx);
        Paint arrowPaint = new Paint();
        arrowPaint.setColor(-51968);
        arrowPaint.setStyle(style);
        arrowPaint.setAntiAlias(true);
        Paint[] paints = edgePaints;
        paints[0] = blockedThin;
        paints[1] = normalThin;
        paints[2] = blockedThick;
        paints[3] = normalThick;
        paints[4] = arrowPaint;
        maskPaint = new Paint();
        maskPaint.setColor(-1);
        gridPaint.setStyle(style);
        handler = new ViewHandler(this, 0);
    }

    public static void updateTargetX(CreateBoardView view, boolean fling) {
        float translate = view.translateX;
        float upper = view.upperBoundX;
        if (translate > upper) {
            if (fling) {
                view.targetX = (float) Math.pow(translate - upper, 1.5384615659713745) * 1.25F + view.upperBoundX;
            } else {
                view.targetX = (float) Math.pow(translate - upper, 1.25) + view.upperBoundX;
            }
        } else {
            float lower = view.lowerBoundX;
            if (translate < lower) {
                if (fling) {
                    view.targetX = lower - (float) Math.pow(lower - translate, 1.5384615659713745) * 1.25F;
                } else {
                    view.targetX = lower - (float) Math.pow(lower - translate, 1.25);
                }
            } else {
                view.targetX = translate;
            }
        }
    }

    public static void updateTargetY(CreateBoardView view, boolean fling) {
        float translate = view.translateY;
        float upper = view.upperBoundY;
        if (translate > upper) {
            if (fling) {
                view.targetY = (float) Math.pow(translate - upper, 1.5384615659713745) * 1.25F + view.upperBoundY;
            } else {
                view.targetY = (float) Math.pow(translate - upper, 1.25) + view.upperBoundY;
            }
        } else {
            float lower = view.lowerBoundY;
            if (translate < lower) {
                if (fling) {
                    view.targetY = lower - (float) Math.pow(lower - translate, 1.5384615659713745) * 1.25F;
                } else {
                    view.targetY = lower - (float) Math.pow(lower - translate, 1.25);
                }
            } else {
                view.targetY = translate;
            }
        }
    }

    private Bitmap getFillBitmap() {
        return this.pixelBitmap;
    }

    public final void animateTransform(float x, float y, float destScale, boolean enteringAdjustMode) {
        float startX;
        int startY;
        if (enteringAdjustMode) {
            startX = x - this.translateX;
            startY = this.translateY;
        } else {
            startX = x - this.selectionLeft;
            startY = this.selectionTop;
        }
        float dy = y - startY;
        float scaleDelta = destScale - this.scale;
        (this.zoomAnimator = ValueAnimator.ofFloat(1.0F, 0.0F))
                .addUpdateListener(new ZoomUpdateListener(this, destScale, scaleDelta, x, startX, y, dy));
        this.zoomAnimator.addListener(new ZoomEndListener(this, enteringAdjustMode, x, y));
        this.zoomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.zoomAnimator.setDuration(200L);
        this.zoomAnimator.start();
    }

    public final boolean applyTransform(Metrics metrics) {
        int oldRows = this.rows;
        if (oldRows == metrics.bottom && this.columns == metrics.right && this.offsetRow == metrics.margin
                && this.offsetCol == metrics.padding && metrics.top == 0 && metrics.left == 0) {
            return false;
        }
        int oldOffsetRow = this.offsetRow;
        int oldOffsetCol = this.offsetCol;
        int oldColumns = this.columns;
        if (metrics.top == 0 && metrics.left == 0) {
            this.offsetRow = metrics.margin;
            this.offsetCol = metrics.padding;
        } else {
            int rowEnd = 384;
            boolean[][] newFilled = new boolean[384][384];
            boolean[][][] newVertical = new boolean[385][384][2];
            boolean[][][] newHorizontal = new boolean[384][385][2];
            this.offsetRow = metrics.margin;
            this.offsetCol = metrics.padding;
            int rowShift = metrics.top;
            int colShift = metrics.left;
            int copyLength;
            int sourceCol;
            int destCol;
            if (colShift > 0) {
                copyLength = 384 - colShift;
                sourceCol = 0;
                destCol = colShift;
            } else {
                copyLength = colShift + 384;
                sourceCol = -colShift;
                destCol = 0;
            }
            int row;
            if (rowShift > 0) {
                rowEnd = 384 - rowShift;
                row = 0;
            } else {
                row = -rowShift;
            }
            for (; row < rowEnd; row++) {
                int destRow = row + rowShift;
                System.arraycopy(this.filled[row], sourceCol, newFilled[destRow], destCol, copyLength);
                System.arraycopy(this.verticalEdges[row], sourceCol, newVertical[destRow], destCol, copyLength);
                System.arraycopy(this.horizontalEdges[row], sourceCol, newHorizontal[destRow], destCol, copyLength + 1);
            }
            System.arraycopy(this.verticalEdges[rowEnd], sourceCol, newVertical[rowEnd + rowShift], destCol, copyLength);
            this.filled = newFilled;
            this.horizontalEdges = newHorizontal;
            this.verticalEdges = newVertical;
            Bitmap newBmp = Bitmap.createBitmap(384, 384, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBmp);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Matrix matrix = new Matrix();
            matrix.setTranslate(colShift, rowShift);
            canvas.drawBitmap(this.pixelBitmap, matrix, null);
            this.pixelBitmap = newBmp;
            short dy = (short) rowShift;
            short dx = (short) colShift;
            // Drop recorded pixels that were shifted off the canvas.
            for (int idx = this.pixels.size() - 1; idx >= 0; idx--) {
                if (((MovableSprite) this.pixels.get(idx)).move(dy, dx)) {
                    this.pixels.remove(idx);
                }
            }
            for (Board undoRecord : (LinkedList<Board>) this.undoStack) {
                if (!undoRecord.flagged) {
                    List list = undoRecord.cells;
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (((MovableSprite) list.get(i)).move(dy, dx)) {
                            list.remove(i);
                        }
                    }
                }
            }
            for (Board redoRecord : (Stack<Board>) this.redoStack) {
                if (!redoRecord.flagged) {
                    List list = redoRecord.cells;
                    for (int i = list.size() - 1; i >= 0; i--) {
                        if (((MovableSprite) list.get(i)).move(dy, dx)) {
                            list.remove(i);
                        }
                    }
                }
            }
        }
        float oldTranslateX = this.translateX;
        float colDelta = oldOffsetCol - this.offsetCol;
        float currentScale = this.scale;
        this.translateX = (int) (oldTranslateX - colDelta * currentScale);
        this.translateY = (int) (this.translateY - (oldOffsetRow - this.offsetRow) * currentScale);
        int newRows = this.rows = metrics.bottom;
        Bitmap newBmp = Bitmap.createBitmap(this.columns = metrics.right, newRows, Bitmap.Config.ARGB_8888);
        new Canvas(newBmp).drawBitmap(this.pixelBitmap, -metrics.padding, -metrics.margin, null);
        this.displayBitmap = newBmp;
        int reverseRowShift = -metrics.top;
        int reverseColShift = -metrics.left;
        // Store the inverse transform so the record can be replayed the other way.
        metrics.bottom = oldRows;
        metrics.right = oldColumns;
        metrics.margin = oldOffsetRow;
        metrics.padding = oldOffsetCol;
        metrics.top = reverseRowShift;
        metrics.left = reverseColShift;
        return true;
    }

    public final void fillRegion(int startRow, int startCol) {
        {
            int rowOffset = this.offsetRow;
            if (startRow >= rowOffset) {
                int colOffset = this.offsetCol;
                if (startCol >= colOffset && startRow < this.rows + rowOffset && startCol < colOffset + this.columns
                        && this.pixelBitmap.getPixel(startCol, startRow) != this.selectedColor) {
                    Stack stack = new Stack<>();
                    stack.push(new Cell(startRow, startCol));
                    boolean[][] visited = new boolean[384][384];
                    boolean[][] walls = this.filled;
                    if (walls[startRow][startCol]) {
                        // Starting on a filled cell: only cells of the same color are fillable.
                        walls = new boolean[384][384];
                        int maxRowLimit = this.offsetRow + this.rows;
                        int maxColLimit = this.offsetCol + this.columns;
                        int targetColor = this.pixelBitmap.getPixel(startCol, startRow);
                        for (int r = this.offsetRow; r < maxRowLimit; r++) {
                            for (int c = this.offsetCol; c < maxColLimit; c++) {
                                if (this.filled[r][c] && this.pixelBitmap.getPixel(c, r) == targetColor) {
                                    walls[r][c] = false;
                                } else {
                                    walls[r][c] = true;
                                }
                            }
                        }
                    }
                    MovableSprite first = createPixelEntry(startRow, startCol, this.selectedColor, false);
                    if (first != null) {
                        first.symbol |= 1;
                        this.pendingPixels.add(first);
                    }
                    while (!stack.isEmpty()) {
                        Cell current = (Cell) stack.pop();
                        int top = current.row;
                        int col = current.column;
                        if (visited[top][col]) {
                            continue;
                        }
                        top--;
                        for (; !walls[top][col] && top >= this.offsetRow; top--) {}
                        top++;
                        int bottom = current.row + 1;
                        int rowLimit = this.offsetRow + this.rows;
                        for (; !walls[bottom][col] && bottom < rowLimit; bottom++) {}
                        bottom--;
                        for (int r = top; r <= bottom; r++) {
                            visited[r][col] = true;
                            MovableSprite fillPixel = createPixelEntry(r, col, this.selectedColor, false);
                            if (fillPixel != null) {
                                fillPixel.symbol |= 4;
                                this.pendingPixels.add(fillPixel);
                            }
                        }
                        if (col < this.columns + this.offsetCol - 1) {
                            int next;
                            for (int r = top; r < bottom; r = next) {
                                int right = col + 1;
                                boolean open = !(walls[r][right] | visited[r][right]);
                                next = r + 1;
                                if (open & walls[next][right]) {
                                    stack.push(new Cell(r, right));
                                }
                            }
                            int right = col + 1;
                            if (!(walls[bottom][right] | visited[bottom][right])) {
                                stack.push(new Cell(bottom, right));
                            }
                        }
                        if (col > this.offsetCol) {
                            int next;
                            for (; top < bottom; top = next) {
                                int left = col - 1;
                                boolean open = !(walls[top][left] | visited[top][left]);
                                next = top + 1;
                                if (open & walls[next][left]) {
                                    stack.push(new Cell(top, left));
                                }
                            }
                            col--;
                            if (!(walls[bottom][col] | visited[bottom][col])) {
                                stack.push(new Cell(bottom, col));
                            }
                        }
                    }
                    MovableSprite last = (MovableSprite) androidx.compose.runtime.changelist.StringHelpers.fromEnd(1, this.pendingPixels);
                    if ((last.symbol & 1) == 1) {
                        last.symbol = '\0';
                    } else {
                        last.symbol = '\u0002';
                    }
                }
            }
        }
    }

    public final void notifyPixelCountChanged() {
        if (Math.abs(this.pixelCount - this.lastNotifiedCount) > this.rows + this.columns) {
            this.lastNotifiedCount = this.pixelCount;
            EditorListener listener = this.listener;
            if (listener != null) {
                listener.getClass();
            }
        }
    }

    public final void drawGrid(Canvas canvas, int firstRow, int firstCol, int lastRow, int lastCol, float originX,
            float originY, float cellSize) {
        int currentRow = firstRow;
        int rowLimit;
        while (true) {
            rowLimit = lastRow + 1;
            if (currentRow > rowLimit) {
                break;
            }
            float currentY = currentRow * cellSize + originY;
            boolean[] edge = this.verticalEdges[currentRow][firstCol];
            boolean inside = edge[1] & edge[0];
            float currentX = firstCol * cellSize + originX;
            for (int currentCol = firstCol + 1; currentCol <= lastCol; currentCol++) {
                boolean[] nextEdge = this.verticalEdges[currentRow][currentCol];
                if (inside != (nextEdge[1] & nextEdge[0])) {
                    float nextX = currentCol * cellSize + originX;
                    if (!inside) {
                        canvas.drawLine(currentX, currentY, nextX, currentY, this.gridPaint);
                    }
                    inside ^= true;
                    currentX = nextX;
                }
            }
            if (!inside) {
                canvas.drawLine(currentX, currentY, (lastCol + 1) * cellSize + originX, currentY, this.gridPaint);
            }
            currentRow++;
        }
        for (; firstCol <= lastCol + 1; firstCol++) {
            boolean[] edge = this.horizontalEdges[firstRow][firstCol];
            boolean inside = edge[1] & edge[0];
            float currentX = firstCol * cellSize + originX;
            float currentY = firstRow * cellSize + originY;
            for (int row = firstRow + 1; row <= lastRow; row++) {
                boolean[] nextEdge = this.horizontalEdges[row][firstCol];
                if (inside != (nextEdge[1] & nextEdge[0])) {
                    float nextY = row * cellSize + originY;
                    if (!inside) {
                        canvas.drawLine(currentX, currentY, currentX, nextY, this.gridPaint);
                    }
                    inside ^= true;
                    currentY = nextY;
                }
            }
            if (!inside) {
                canvas.drawLine(currentX, currentY, currentX, rowLimit * cellSize + originY, this.gridPaint);
            }
        }
    }

    public Bitmap getBitmap() {
        return this.displayBitmap;
    }

    public int getColumns() {
        if (this.adjustMode) {
            return (int) ((this.selectionRight - this.selectionLeft + 1) / this.scale);
        }
        return this.columns;
    }

    public BoardData getData() {
        ArrayList packedPixels = new ArrayList<>(this.pixels.size());
        for (int idx = 0; idx < this.pixels.size(); idx++) {
            MovableSprite pixel = (MovableSprite) this.pixels.get(idx);
            long position = (long) pixel.posX << 44 | (long) pixel.posY << 32;
            int color = pixel.score;
            packedPixels.add(Long.valueOf(position | color & 0xffffffL | (long) (color >>> 24) << 24
                    | (long) pixel.symbol << 56));
        }
        return new BoardData(this.rows, this.columns, this.offsetRow, this.offsetCol, this.filled, this.verticalEdges,
                this.horizontalEdges, this.scale, this.translateX, this.translateY, this.pixelCount, packedPixels,
                this.pixelBitmap);
    }

    public int getRows() {
        if (this.adjustMode) {
            return (int) ((this.selectionBottom - this.selectionTop + 1) / this.scale);
        }
        return this.rows;
    }

    public final void paintStroke(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float dy = y - this.targetY;
        float currentScale = this.scale;
        int colInView = (int) ((x - this.targetX) / currentScale);
        int row = (int) (dy / currentScale) + this.offsetRow;
        int col = colInView + this.offsetCol;
        int rowDelta = Math.abs(row - this.touchRow);
        int colDelta = Math.abs(col - this.touchCol);
        int[] touchRows;
        int[] touchCols;
        if (rowDelta <= 1 && colDelta <= 1) {
            if (rowDelta + colDelta == 0) {
                this.lastTouchX = x;
                this.lastTouchY = y;
                this.touchRow = row;
                this.touchCol = col;
                return;
            }
            touchRows = new int[]{row};
            touchCols = new int[]{col};
        } else {
            // Interpolate the cells skipped since the last event along the dominant direction.
            float dx = x - this.lastTouchX;
            double angle = Math.atan2(y - this.lastTouchY, dx) * 180.0 / 3.141592653589793;
            double direction = 360.0 - (angle < 0.0 ? angle + 360.0 : angle);
            int sign = -1;
            if (!(direction <= 45.0) && !(direction > 315.0)) {
                if (direction > 45.0 && direction <= 135.0) {
                    touchRows = new int[rowDelta];
                    touchCols = new int[rowDelta];
                    if (direction < 90.0) {
                        sign = 1;
                    }
                    for (int step = 0; step < rowDelta; step++) {
                        touchRows[step] = this.touchRow - step - 1;
                        touchCols[step] = (step + 1) * colDelta / rowDelta * sign + this.touchCol;
                    }
                } else if (direction > 135.0 && direction <= 225.0) {
                    touchRows = new int[colDelta];
                    touchCols = new int[colDelta];
                    if (direction > 180.0) {
                        sign = 1;
                    }
                    for (int step = 0; step < colDelta; step++) {
                        touchRows[step] = (step + 1) * rowDelta / colDelta * sign + this.touchRow;
                        touchCols[step] = this.touchCol - 1 - step;
                    }
                } else if (direction > 225.0 && direction <= 315.0) {
                    touchRows = new int[rowDelta];
                    touchCols = new int[rowDelta];
                    if (direction > 270.0) {
                        sign = 1;
                    }
                    for (int step = 0; step < rowDelta; step++) {
                        touchRows[step] = this.touchRow + step + 1;
                        touchCols[step] = (step + 1) * colDelta / rowDelta * sign + this.touchCol;
                    }
                } else {
                    touchRows = new int[]{row};
                    touchCols = new int[]{col};
                }
            } else {
                touchRows = new int[colDelta];
                touchCols = new int[colDelta];
                if (direction > 315.0) {
                    sign = 1;
                }
                for (int step = 0; step < colDelta; step++) {
                    touchRows[step] = (step + 1) * rowDelta / colDelta * sign + this.touchRow;
                    touchCols[step] = this.touchCol + step + 1;
                }
            }
        }
        this.lastTouchX = x;
        this.lastTouchY = y;
        this.touchRow = row;
        this.touchCol = col;
        if (touchRows.length != 0 && touchCols.length != 0) {
            for (int idx = 0; idx < touchRows.length; idx++) {
                int strokeRow = touchRows[idx];
                int rowOffset = this.offsetRow;
                if (strokeRow >= rowOffset && strokeRow < this.rows + rowOffset) {
                    int strokeCol = touchCols[idx];
                    int colOffset = this.offsetCol;
                    if (strokeCol >= colOffset && strokeCol < this.columns + colOffset) {
                        MovableSprite newPixel = createPixelEntry(strokeRow, strokeCol, this.selectedColor, false);
                        if (newPixel != null) {
                            this.pendingPixels.add(newPixel);
                        }
                    }
                }
            }
            invalidate();
        }
    }

    public final MovableSprite createPixelEntry(int row, int col, int colorValue, boolean redraw) {
        MovableSprite pixel = new MovableSprite();
        pixel.posX = (short) row;
        pixel.posY = (short) col;
        pixel.score = colorValue;
        if (setPixel(pixel, redraw, false)) {
            return pixel;
        }
        return null;
    }

    public final boolean setPixel(MovableSprite pixel, boolean redraw, boolean restore) {
        short col = pixel.posY;
        short row = pixel.posX;
        int color;
        if (restore) {
            color = pixel.timer;
        } else {
            color = pixel.score;
        }
        boolean erase = color == 0;
        boolean[] filledRow = this.filled[row];
        if (filledRow[col]) {
            if (erase) {
                boolean[][][] vertical = this.verticalEdges;
                vertical[row][col][0] = false;
                vertical[row + 1][col][1] = false;
                boolean[][] horizontalRow = this.horizontalEdges[row];
                horizontalRow[col][0] = false;
                horizontalRow[col + 1][1] = false;
                filledRow[col] = false;
                this.pixelCount--;
            } else if (color == this.pixelBitmap.getPixel(col, row)) {
                return false;
            }
        } else {
            if (erase) {
                return false;
            }
            boolean[][][] vertical = this.verticalEdges;
            vertical[row][col][0] = true;
            vertical[row + 1][col][1] = true;
            boolean[][] horizontalRow = this.horizontalEdges[row];
            horizontalRow[col][0] = true;
            horizontalRow[col + 1][1] = true;
            filledRow[col] = true;
            this.pixelCount++;
        }
        if (!restore) {
            pixel.timer = this.pixelBitmap.getPixel(col, row);
        }
        this.pixelBitmap.setPixel(col, row, color);
        this.displayBitmap.setPixel(col - this.offsetCol, row - this.offsetRow, color);
        if (redraw) {
            invalidate();
        }
        return true;
    }

    public final void setData(BoardData data) {
        int newRows = this.rows = data.rows;
        int newColumns = this.columns = data.columns;
        this.offsetRow = data.offsetRow;
        this.offsetCol = data.offsetCol;
        this.filled = data.filled;
        this.verticalEdges = data.verticalEdges;
        this.horizontalEdges = data.horizontalEdges;
        this.pixelCount = data.pixelCount;
        this.pixelBitmap = data.pixelBitmap;
        this.scale = data.scale;
        this.displayBitmap = Bitmap.createBitmap(newColumns, newRows, Bitmap.Config.ARGB_8888);
        Bitmap bitmap = this.displayBitmap;
        new Canvas(bitmap).drawBitmap(this.pixelBitmap, -this.offsetCol, -this.offsetRow, null);
        this.targetX = this.translateX = data.translateX;
        this.targetY = this.translateY = data.translateY;
        List packed = data.pixels;
        int capacity = packed.size() * 3 / 2;
        this.pixels = new ArrayList<>(capacity);
        for (int i = 0; i < packed.size(); i++) {
            ArrayList target = this.pixels;
            long value = (Long) packed.get(i);
            MovableSprite pixel = new MovableSprite();
            pixel.score = (int) (0xffffffL & value) | (int) (~0xffffffL & value);
            pixel.posX = (short) (int) ((0xfff00000000000L & value) >> 44);
            pixel.posY = (short) (int) ((0xfff00000000L & value) >> 32);
            pixel.symbol = (char) (int) ((value & ~0xffffffffffffffL) >> 56);
            target.add(pixel);
        }
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 1));
    }

    public final void animateTo(float x, float y, float destScale, boolean fromHistory) {
        float dx = x - this.translateX;
        float dy = y - this.translateY;
        float scaleDelta = destScale - this.scale;
        boolean sameScale = scaleDelta == 0.0F;
        (this.zoomAnimator = ValueAnimator.ofFloat(1.0F, 0.0F))
                .addUpdateListener(new TransformUpdateListener(this, sameScale, destScale, scaleDelta, x, dx, y, dy));
        this.zoomAnimator.addListener(new TransformEndListener(this, fromHistory));
        this.zoomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.zoomAnimator.setDuration(200L);
        this.zoomAnimator.start();
    }

    public final void clampTransform(float destScale, int focusX, int focusY) {
        int width = this.viewWidth;
        int minX = (int) (width - width / 4 - this.columns * destScale);
        int minY = (int) (this.viewHeight - width / 4 - this.rows * destScale);
        int maxX = width / 4;
        int maxY;
        if (minY > maxX) {
            maxY = (minY + maxX) / 2;
            minY = maxY;
        } else {
            maxY = maxX;
        }
        if (minX > maxX) {
            minX = (minX + maxX) / 2;
            maxX = minX;
        }
        int resolvedX = Math.min(maxX, Math.max(focusX, minX));
        int resolvedY = Math.min(maxY, Math.max(focusY, minY));
        if (resolvedX != this.translateX || resolvedY != this.translateY || destScale != this.scale) {
            animateTo(resolvedX, resolvedY, destScale, false);
        }
    }

    public final void fitView() {
        float newScale = Math.max(Math.min(this.maxSettleScale, this.scale), this.fitScale);
        float minimum = this.fitScale;
        int fitTargetX;
        int fitTargetY;
        if (newScale == minimum) {
            float width = this.viewWidth;
            fitTargetX = (int) androidx.compose.runtime.changelist.StringHelpers.centredStart(this.columns, minimum, width, 2.0F);
            float height = this.viewHeight;
            fitTargetY = (int) androidx.compose.runtime.changelist.StringHelpers.centredStart(this.rows, minimum, height, 2.0F);
        } else {
            int width = this.viewWidth;
            float currentScale = this.scale;
            fitTargetX = (int) (width / 2.0F - (width / 2.0F - this.translateX) * (newScale / currentScale));
            int height = this.viewHeight;
            fitTargetY = (int) (height / 2.0F - (height / 2.0F - this.translateY) * (newScale / currentScale));
        }
        clampTransform(newScale, fitTargetX, fitTargetY);
    }

    public final boolean redo() {
        if (!this.redoStack.isEmpty()) {
            Board redoRecord = (Board) this.redoStack.pop();
            if (redoRecord.flagged) {
                if (!applyTransform(redoRecord.state)) {
                    return redo();
                }
                int width = this.viewWidth;
                int rowCount = this.rows;
                int height = this.viewHeight;
                int columnCount = this.columns;
                float extent;
                float cells;
                if (width * rowCount > height * columnCount) {
                    extent = height;
                    cells = rowCount;
                } else {
                    extent = width;
                    cells = columnCount;
                }
                float fit = extent / cells;
                animateTo((int) androidx.compose.runtime.changelist.StringHelpers.centredStart(columnCount, fit, width, 2.0F),
                        (int) androidx.compose.runtime.changelist.StringHelpers.centredStart(rowCount, fit, height, 2.0F), fit, true);
            } else {
                int rowLimit = this.offsetRow + this.rows;
                int colLimit = this.offsetCol + this.columns;
                List cells = redoRecord.cells;
                for (int i = cells.size() - 1; i >= 0; i--) {
                    MovableSprite pixel = (MovableSprite) cells.get(i);
                    short row = pixel.posX;
                    if (row >= this.offsetRow) {
                        short col = pixel.posY;
                        if (col >= this.offsetCol && row < rowLimit && col < colLimit) {
                            setPixel(pixel, false, false);
                        }
                    }
                }
                invalidate();
            }
            this.undoStack.add(redoRecord);
            notifyPixelCountChanged();
        }
        return !this.redoStack.isEmpty();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (this.displayBitmap == null) {
            return;
        }
        canvas.drawColor(-1);
        if (this.adjustMode) {
            int cellSize = (int) this.scale;
            ValueAnimator animator = this.zoomAnimator;
            boolean animating = animator != null && animator.isRunning();
            int firstRow;
            int firstCol;
            int lastRow;
            int lastCol;
            if (animating) {
                float currentScale = this.scale;
                firstRow = (int) ((this.selectionTop - this.translateY + 1) / currentScale);
                firstCol = (int) ((this.selectionLeft - this.translateX + 1) / currentScale);
                lastRow = (int) ((this.selectionBottom - this.translateY - 1) / currentScale);
                lastCol = (int) ((this.selectionRight - this.translateX - 1) / currentScale);
            } else {
                firstRow = (this.selectionTop - this.translateY) / cellSize;
                firstCol = (this.selectionLeft - this.translateX) / cellSize;
                lastRow = (this.selectionBottom - this.translateY - 1) / cellSize;
                lastCol = (this.selectionRight - this.translateX - 1) / cellSize;
            }
            this.startRow = firstRow;
            this.startCol = firstCol;
            this.endRow = lastRow;
            this.endCol = lastCol;
            if (!this.panning) {
                firstRow = -this.translateY / cellSize;
                firstCol = -this.translateX / cellSize;
                lastRow = (this.viewHeight - this.translateY) / cellSize;
                lastCol = (this.viewWidth - this.translateX) / cellSize;
            }
            if (this.gridVisible) {
                this.drawMatrix.setScale(this.scale, this.scale);
                this.drawMatrix.postTranslate(this.translateX, this.translateY);
                canvas.drawBitmap(this.pixelBitmap, this.drawMatrix, this.bitmapPaint);
                drawGrid(canvas, firstRow, firstCol, lastRow, lastCol, this.translateX, this.translateY, this.scale);
            } else {
                float leftX = firstCol * this.scale + this.translateX;
                float rightX = (lastCol + 1) * this.scale + this.translateX;
                for (int row = firstRow + 1; row <= lastRow; row++) {
                    float y = row * this.scale + this.translateY;
                    canvas.drawLine(leftX, y, rightX, y, this.gridPaint);
                }
                float topY = firstRow * this.scale + this.translateY;
                float bottomY = (lastRow + 1) * this.scale + this.translateY;
                for (int col = firstCol + 1; col <= lastCol; col++) {
                    float x = col * this.scale + this.translateX;
                    canvas.drawLine(x, topY, x, bottomY, this.gridPaint);
                }
                this.drawMatrix.setScale(this.scale, this.scale);
                this.drawMatrix.postTranslate(this.translateX, this.translateY);
                canvas.drawBitmap(this.pixelBitmap, this.drawMatrix, this.bitmapPaint);
            }
            if (!this.panning) {
                this.maskPaint.setColor(-16777216);
                this.maskPaint.setAlpha(64);
            } else {
                this.maskPaint.setColor(-1);
                this.maskPaint.setAlpha(255);
            }
            canvas.drawRect(0.0F, 0.0F, this.selectionLeft, this.selectionBottom, this.maskPaint);
            canvas.drawRect(this.selectionLeft, 0.0F, this.viewWidth, this.selectionTop, this.maskPaint);
            canvas.drawRect(this.selectionRight, this.selectionTop, this.viewWidth, this.viewHeight, this.maskPaint);
            canvas.drawRect(0.0F, this.selectionBottom, this.selectionRight, this.viewHeight, this.maskPaint);
            if (this.cornerLines == null) {
                this.cornerLines = new float[32];
            }
            // Eight corner marks, four values (x0, y0, x1, y1) each.
            float[] lines = this.cornerLines;
            int left = this.selectionLeft;
            int thick = this.thickPx;
            lines[0] = lines[20] = left - thick;
            int handle = this.handleSizePx;
            lines[2] = lines[22] = left + handle - thick;
            int right = this.selectionRight;
            lines[4] = lines[16] = right - handle + thick;
            lines[6] = lines[18] = right + thick;
            int top = this.selectionTop;
            int topOuter = top - thick;
            lines[9] = lines[29] = topOuter;
            lines[11] = lines[31] = topOuter + handle;
            int bottom = this.selectionBottom;
            lines[13] = lines[25] = bottom - handle + thick;
            lines[15] = lines[27] = bottom + thick;
            float topF = top;
            float halfThick = thick / 2.0F;
            float topLine = topF - halfThick;
            lines[7] = topLine;
            lines[5] = topLine;
            lines[3] = topLine;
            lines[1] = topLine;
            float rightF = right;
            float rightLine = halfThick + rightF;
            lines[14] = rightLine;
            lines[12] = rightLine;
            lines[10] = rightLine;
            lines[8] = rightLine;
            float bottomLine = bottom + halfThick;
            lines[19] = bottomLine;
            lines[17] = bottomLine;
            lines[23] = bottomLine;
            lines[21] = bottomLine;
            float leftF = left;
            float leftLine = leftF - halfThick;
            lines[30] = leftLine;
            lines[28] = leftLine;
            lines[26] = leftLine;
            lines[24] = leftLine;
            int heightCells;
            int widthCells;
            if (animating) {
                float currentScale = this.scale;
                heightCells = (int) ((bottom - top + 1) / currentScale);
                widthCells = (int) ((right - left + 1) / currentScale);
            } else {
                heightCells = (bottom - top + 1) / cellSize;
                widthCells = (right - left + 1) / cellSize;
            }
            int arrowHeight = (int) (handle / 2 * 0.866F);
            Rect content = this.selectionRect;
            boolean leftCanShrink;
            boolean rightCanShrink;
            boolean topCanShrink;
            boolean bottomCanShrink;
            if (content != null) {
                int tx = this.translateX;
                leftCanShrink = (content.right + 1) * cellSize + tx > left + 1;
                rightCanShrink = content.left * cellSize + tx < right - 1;
                int ty = this.translateY;
                topCanShrink = (content.bottom + 1) * cellSize + ty > top + 1;
                bottomCanShrink = content.top * cellSize + ty < bottom - 1;
            } else {
                leftCanShrink = true;
                bottomCanShrink = true;
                rightCanShrink = true;
                topCanShrink = true;
            }
            boolean bottomCanGrow;
            boolean topCanGrow;
            boolean leftCanGrow;
            boolean rightCanGrow;
            if (!this.panning) {
                if (this.adjustVertical) {
                    if (heightCells == 16 || (float) widthCells / (heightCells - 1) > this.maxAspect) {
                        if (this.adjustTopSide) {
                            topCanShrink = false;
                        } else {
                            bottomCanShrink = false;
                        }
                    }
                    if (heightCells == 128 || (float) widthCells / (heightCells + 1) < this.minAspect) {
                        if (this.adjustTopSide) {
                            bottomCanGrow = true;
                            topCanGrow = false;
                        } else {
                            bottomCanGrow = false;
                            topCanGrow = true;
                        }
                    } else {
                        bottomCanGrow = true;
                        topCanGrow = true;
                    }
                } else {
                    bottomCanGrow = true;
                    topCanGrow = true;
                }
                if (this.adjustHorizontal) {
                    if (widthCells == 16 || (float) (widthCells - 1) / heightCells < this.minAspect) {
                        if (this.adjustLeftSide) {
                            leftCanShrink = false;
                        } else {
                            rightCanShrink = false;
                        }
                    }
                    if (widthCells == 128 || (float) (widthCells + 1) / heightCells > this.maxAspect) {
                        if (this.adjustLeftSide) {
                            leftCanGrow = false;
                            rightCanGrow = true;
                        } else {
                            leftCanGrow = true;
                            rightCanGrow = false;
                        }
                    } else {
                        leftCanGrow = true;
                        rightCanGrow = true;
                    }
                } else {
                    leftCanGrow = true;
                    rightCanGrow = true;
                }
            } else {
                leftCanGrow = true;
                rightCanGrow = true;
                topCanGrow = true;
                bottomCanGrow = true;
            }
            if (!topCanShrink && !topCanGrow) {
                canvas.drawLine(leftF, topF, rightF, topF, this.edgePaints[0]);
                int span = this.selectionLeft + this.selectionRight;
                float handleStart = (span - this.handleSizePx) / 2;
                float handleY = this.selectionTop - this.thickPx / 2;
                canvas.drawLine(handleStart, handleY, (span + this.handleSizePx) / 2, handleY, this.edgePaints[2]);
            } else {
                canvas.drawLine(leftF, topF, rightF, topF, this.edgePaints[1]);
                int span = this.selectionLeft + this.selectionRight;
                float handleStart = (span - this.handleSizePx) / 2;
                float handleY = this.selectionTop - this.thickPx / 2;
                canvas.drawLine(handleStart, handleY, (span + this.handleSizePx) / 2, handleY, this.edgePaints[3]);
                if (topCanShrink ^ topCanGrow) {
                    Path trianglePath = new Path();
                    if (topCanShrink) {
                        trianglePath.moveTo((this.selectionLeft + this.selectionRight - this.handleSizePx / 2) / 2,
                                this.selectionTop - this.thickPx * 2);
                        int edgeSpan = this.selectionLeft + this.selectionRight;
                        trianglePath.lineTo((this.handleSizePx / 2 + edgeSpan) / 2, this.selectionTop - this.thickPx * 2);
                        trianglePath.lineTo((this.selectionLeft + this.selectionRight) / 2,
                                this.selectionTop - this.thickPx * 2 - arrowHeight);
                    } else {
                        trianglePath.moveTo((this.selectionLeft + this.selectionRight - this.handleSizePx / 2) / 2,
                                this.selectionTop - this.thickPx * 2 - arrowHeight);
                        int edgeSpan = this.selectionLeft + this.selectionRight;
                        trianglePath.lineTo((this.handleSizePx / 2 + edgeSpan) / 2,
                                this.selectionTop - this.thickPx * 2 - arrowHeight);
                        trianglePath.lineTo((this.selectionLeft + this.selectionRight) / 2,
                                this.selectionTop - this.thickPx * 2);
                    }
                    trianglePath.close();
                    canvas.drawPath(trianglePath, this.edgePaints[4]);
                }
            }
            if (!bottomCanShrink && !bottomCanGrow) {
                float edgeLeft = this.selectionLeft;
                float edgeY = this.selectionBottom;
                canvas.drawLine(edgeLeft, edgeY, this.selectionRight, edgeY, this.edgePaints[0]);
                int span = this.selectionLeft + this.selectionRight;
                float handleStart = (span - this.handleSizePx) / 2;
                float handleY = this.thickPx / 2 + this.selectionBottom;
                canvas.drawLine(handleStart, handleY, (span + this.handleSizePx) / 2, handleY, this.edgePaints[2]);
            } else {
                float edgeLeft = this.selectionLeft;
                float edgeY = this.selectionBottom;
                canvas.drawLine(edgeLeft, edgeY, this.selectionRight, edgeY, this.edgePaints[1]);
                int span = this.selectionLeft + this.selectionRight;
                float handleStart = (span - this.handleSizePx) / 2;
                float handleY = this.thickPx / 2 + this.selectionBottom;
                canvas.drawLine(handleStart, handleY, (span + this.handleSizePx) / 2, handleY, this.edgePaints[3]);
                if (bottomCanShrink ^ bottomCanGrow) {
                    Path trianglePath = new Path();
                    if (bottomCanShrink) {
                        float baseStart = (this.selectionLeft + this.selectionRight - this.handleSizePx / 2) / 2;
                        trianglePath.moveTo(baseStart, this.thickPx * 2 + this.selectionBottom);
                        float baseEnd = (this.handleSizePx / 2 + (this.selectionLeft + this.selectionRight)) / 2;
                        trianglePath.lineTo(baseEnd, this.thickPx * 2 + this.selectionBottom);
                        float apexX = (this.selectionLeft + this.selectionRight) / 2;
                        trianglePath.lineTo(apexX, androidx.compose.runtime.changelist.StringHelpers.timesPlus(this.thickPx, 2,
                                this.selectionBottom, arrowHeight));
                    } else {
                        float baseStart = (this.selectionLeft + this.selectionRight - this.handleSizePx / 2) / 2;
                        trianglePath.moveTo(baseStart, androidx.compose.runtime.changelist.StringHelpers.timesPlus(this.thickPx, 2,
                                this.selectionBottom, arrowHeight));
                        float baseEnd = (this.handleSizePx / 2 + (this.selectionLeft + this.selectionRight)) / 2;
                        trianglePath.lineTo(baseEnd, androidx.compose.runtime.changelist.StringHelpers.timesPlus(this.thickPx, 2,
                                this.selectionBottom, arrowHeight));
                        float apexX = (this.selectionLeft + this.selectionRight) / 2;
                        trianglePath.lineTo(apexX, this.thickPx * 2 + this.selectionBottom);
                    }
                    trianglePath.close();
                    canvas.drawPath(trianglePath, this.edgePaints[4]);
                }
            }
            if (!leftCanShrink && !leftCanGrow) {
                float edgeX = this.selectionLeft;
                canvas.drawLine(edgeX, this.selectionTop, edgeX, this.selectionBottom, this.edgePaints[0]);
                float handleX = this.selectionLeft - this.thickPx / 2;
                int span = this.selectionTop + this.selectionBottom;
                canvas.drawLine(handleX, (span - this.handleSizePx) / 2, handleX, (span + this.handleSizePx) / 2,
                        this.edgePaints[2]);
            } else {
                float edgeX = this.selectionLeft;
                canvas.drawLine(edgeX, this.selectionTop, edgeX, this.selectionBottom, this.edgePaints[1]);
                float handleX = this.selectionLeft - this.thickPx / 2;
                int span = this.selectionTop + this.selectionBottom;
                canvas.drawLine(handleX, (span - this.handleSizePx) / 2, handleX, (span + this.handleSizePx) / 2,
                        this.edgePaints[3]);
                if (leftCanShrink ^ leftCanGrow) {
                    Path trianglePath = new Path();
                    if (leftCanShrink) {
                        trianglePath.moveTo(this.selectionLeft - this.thickPx * 2,
                                (this.selectionTop + this.selectionBottom - this.handleSizePx / 2) / 2);
                        float baseX = this.selectionLeft - this.thickPx * 2;
                        int edgeSpan = this.selectionTop + this.selectionBottom;
                        trianglePath.lineTo(baseX, (this.handleSizePx / 2 + edgeSpan) / 2);
                        trianglePath.lineTo(this.selectionLeft - this.thickPx * 2 - arrowHeight,
                                (this.selectionTop + this.selectionBottom) / 2);
                    } else {
                        trianglePath.moveTo(this.selectionLeft - this.thickPx * 2 - arrowHeight,
                                (this.selectionTop + this.selectionBottom - this.handleSizePx / 2) / 2);
                        float baseX = this.selectionLeft - this.thickPx * 2 - arrowHeight;
                        int edgeSpan = this.selectionTop + this.selectionBottom;
                        trianglePath.lineTo(baseX, (this.handleSizePx / 2 + edgeSpan) / 2);
                        trianglePath.lineTo(this.selectionLeft - this.thickPx * 2,
                                (this.selectionTop + this.selectionBottom) / 2);
                    }
                    trianglePath.close();
                    canvas.drawPath(trianglePath, this.edgePaints[4]);
                }
            }
            if (!rightCanShrink && !rightCanGrow) {
                float edgeX = this.selectionRight;
                canvas.drawLine(edgeX, this.selectionTop, edgeX, this.selectionBottom, this.edgePaints[0]);
                float handleX = this.thickPx / 2 + this.selectionRight;
                int span = this.selectionTop + this.selectionBottom;
                canvas.drawLine(handleX, (span - this.handleSizePx) / 2, handleX, (span + this.handleSizePx) / 2,
                        this.edgePaints[2]);
            } else {
                float edgeX = this.selectionRight;
                canvas.drawLine(edgeX, this.selectionTop, edgeX, this.selectionBottom, this.edgePaints[1]);
                float handleX = this.thickPx / 2 + this.selectionRight;
                int span = this.selectionTop + this.selectionBottom;
                canvas.drawLine(handleX, (span - this.handleSizePx) / 2, handleX, (span + this.handleSizePx) / 2,
                        this.edgePaints[3]);
                if (rightCanShrink ^ rightCanGrow) {
                    Path trianglePath = new Path();
                    if (rightCanShrink) {
                        trianglePath.moveTo(this.thickPx * 2 + this.selectionRight,
                                (this.selectionTop + this.selectionBottom - this.handleSizePx / 2) / 2);
                        float baseX = this.thickPx * 2 + this.selectionRight;
                        int edgeSpan = this.selectionTop + this.selectionBottom;
                        trianglePath.lineTo(baseX, (this.handleSizePx / 2 + edgeSpan) / 2);
                        trianglePath.lineTo(androidx.compose.runtime.changelist.StringHelpers.timesPlus(this.thickPx, 2,
                                this.selectionRight, arrowHeight), (this.selectionTop + this.selectionBottom) / 2);
                    } else {
                        trianglePath.moveTo(androidx.compose.runtime.changelist.StringHelpers.timesPlus(this.thickPx, 2,
                                this.selectionRight, arrowHeight),
                                (this.selectionTop + this.selectionBottom - this.handleSizePx / 2) / 2);
                        float baseX = androidx.compose.runtime.changelist.StringHelpers.timesPlus(this.thickPx, 2, this.selectionRight,
                                arrowHeight);
                        int edgeSpan = this.selectionTop + this.selectionBottom;
                        trianglePath.lineTo(baseX, (this.handleSizePx / 2 + edgeSpan) / 2);
                        trianglePath.lineTo(this.thickPx * 2 + this.selectionRight,
                                (this.selectionTop + this.selectionBottom) / 2);
                    }
                    trianglePath.close();
                    canvas.drawPath(trianglePath, this.edgePaints[4]);
                }
            }
            canvas.drawLines(this.cornerLines, this.edgePaints[3]);
            return;
        }
        int ty = this.translateY;
        float currentScale = this.scale;
        int rowOffset = this.offsetRow;
        int firstVisibleRow = (int) (-ty / currentScale) + rowOffset;
        int tx = this.translateX;
        int colOffset = this.offsetCol;
        int firstVisibleCol = (int) (-tx / currentScale) + colOffset;
        int lastVisibleRow = (int) ((this.viewHeight - ty - 1) / currentScale) + rowOffset;
        int lastVisibleCol = (int) ((this.viewWidth - tx - 1) / currentScale) + colOffset;
        int firstRow;
        if (rowOffset > firstVisibleRow) {
            firstRow = rowOffset;
        } else {
            int rowCount = this.rows;
            firstRow = rowCount + rowOffset <= firstVisibleRow ? rowCount + rowOffset - 1 : firstVisibleRow;
        }
        int lastRow = rowOffset;
        if (rowOffset <= lastVisibleRow) {
            int rowCount = this.rows;
            if (rowCount + rowOffset <= lastVisibleRow) {
                lastRow = rowCount + rowOffset - 1;
            } else {
                lastRow = lastVisibleRow;
            }
        }
        int firstCol;
        if (colOffset > firstVisibleCol) {
            firstCol = colOffset;
        } else {
            int columnCount = this.columns;
            firstCol = columnCount + colOffset <= firstVisibleCol ? columnCount + colOffset - 1 : firstVisibleCol;
        }
        int lastCol = colOffset;
        if (colOffset <= lastVisibleCol) {
            int columnCount = this.columns;
            if (columnCount + colOffset <= lastVisibleCol) {
                lastCol = columnCount + colOffset - 1;
            } else {
                lastCol = lastVisibleCol;
            }
        }
        this.bitmapPaint.setColor(-592138);
        Rect boundary = new Rect(0, 0, this.viewWidth, this.viewHeight);
        if (this.translateY > 0) {
            canvas.drawRect(0.0F, 0.0F, this.viewWidth, this.translateY, this.bitmapPaint);
            boundary.top = this.translateY;
        }
        if (this.translateX > 0) {
            canvas.drawRect(0.0F, 0.0F, this.translateX, this.viewHeight, this.bitmapPaint);
            boundary.left = this.translateX;
        }
        float boardBottom = this.rows * this.scale + this.translateY;
        if (boardBottom < this.viewHeight) {
            canvas.drawRect(0.0F, boardBottom, this.viewWidth, this.viewHeight, this.bitmapPaint);
            boundary.bottom = (int) boardBottom;
        }
        float boardRight = this.columns * this.scale + this.translateX;
        if (boardRight < this.viewWidth) {
            canvas.drawRect(boardRight, 0.0F, this.viewWidth, this.viewHeight, this.bitmapPaint);
            boundary.right = (int) boardRight;
        }
        if (this.gridVisible) {
            this.drawMatrix.setScale(this.scale, this.scale);
            this.drawMatrix.postTranslate(this.translateX, this.translateY);
            canvas.drawBitmap(this.displayBitmap, this.drawMatrix, this.bitmapPaint);
            float cellSize = this.scale;
            drawGrid(canvas, firstRow, firstCol, lastRow, lastCol, this.translateX - this.offsetCol * cellSize,
                    this.translateY - this.offsetRow * cellSize, cellSize);
        } else {
            this.drawMatrix.setScale(this.scale, this.scale);
            this.drawMatrix.postTranslate(this.translateX, this.translateY);
            canvas.drawBitmap(this.displayBitmap, this.drawMatrix, this.bitmapPaint);
        }
        if (this.pickColorMode) {
            int pickRow = Math.max(0, Math.min(this.rows - 1, (int) ((this.lastTouchY - this.translateY) / this.scale)))
                    + this.offsetRow;
            int pickCol = Math.max(0,
                    Math.min(this.columns - 1, (int) ((this.lastTouchX - this.translateX) / this.scale)))
                    + this.offsetCol;
            int pixel;
            if (this.filled[pickRow][pickCol]) {
                pixel = this.pixelBitmap.getPixel(pickCol, pickRow);
            } else {
                pixel = -1;
            }
            this.pickedColor = pixel;
            drawMagnifier(canvas, pixel == -1 ? -723985 : pixel, boundary);
        }
        this.startRow = firstRow;
        this.startCol = firstCol;
        this.endRow = lastRow;
        this.endCol = lastCol;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        ValueAnimator animator = this.zoomAnimator;
        if (animator != null && animator.isRunning()) {
            if (this.adjustMode) {
                return false;
            }
            this.zoomAnimator.cancel();
        }
        if (this.adjustMode) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    this.handler.removeMessages(692);
                    this.panning = false;
                    this.adjustOutside = false;
                    this.downTime = System.currentTimeMillis();
                    if (event.getX() < this.selectionLeft - this.handleSizePx) {
                        this.adjustOutside = true;
                        this.panning = true;
                    } else {
                        if (event.getX() < this.selectionLeft + this.handleSizePx) {
                            this.adjustHorizontal = true;
                            this.adjustLeftSide = true;
                        } else if (event.getX() < (this.selectionLeft + this.selectionRight) / 2 - this.handleSizePx) {
                            this.panning = true;
                        } else if (event.getX() < (this.selectionLeft + this.selectionRight) / 2 + this.handleSizePx) {
                            this.adjustHorizontal = false;
                        } else if (event.getX() < this.selectionRight - this.handleSizePx) {
                            this.panning = true;
                        } else {
                            if (!(event.getX() < this.selectionRight + this.handleSizePx)) {
                                this.adjustOutside = true;
                                this.panning = true;
                                return true;
                            }
                            this.adjustLeftSide = false;
                            this.adjustHorizontal = true;
                        }
                        if (event.getY() < this.selectionTop - this.handleSizePx) {
                            this.adjustOutside = true;
                            this.panning = true;
                        } else {
                            if (event.getY() < this.selectionTop + this.handleSizePx) {
                                this.adjustVertical = true;
                                this.adjustTopSide = true;
                            } else if (event.getY() < (this.selectionTop + this.selectionBottom) / 2 - this.handleSizePx) {
                                this.panning = true;
                            } else if (event.getY() < (this.selectionTop + this.selectionBottom) / 2 + this.handleSizePx) {
                                this.adjustVertical = false;
                                if (!this.adjustHorizontal) {
                                    this.panning = true;
                                }
                            } else if (event.getY() < this.selectionBottom - this.handleSizePx) {
                                this.panning = true;
                            } else {
                                if (!(event.getY() < this.selectionBottom + this.handleSizePx)) {
                                    this.adjustOutside = true;
                                    this.panning = true;
                                    return true;
                                }
                                this.adjustVertical = true;
                                this.adjustTopSide = false;
                            }
                            Log.i("CreateBoardView",
                                    "adjustTouchEvent: " + this.panning + " " + (this.selectionRect == null));
                            if (this.panning) {
                                if (this.selectionRect == null) {
                                    this.adjustOutside = true;
                                    this.panning = true;
                                    return true;
                                }
                                this.startOffsetX = this.translateX;
                                this.startOffsetY = this.translateY;
                            } else {
                                this.startOffsetX = this.adjustLeftSide ? this.selectionLeft : this.selectionRight;
                                this.startOffsetY = this.adjustTopSide ? this.selectionTop : this.selectionBottom;
                            }
                            this.touchDownX = event.getX();
                            this.touchDownY = event.getY();
                            if (!this.panning) {
                                invalidate();
                            }
                        }
                    }
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    int baseStepSize = (int) this.scale;
                    float dx = event.getX() - this.touchDownX;
                    float step = baseStepSize;
                    // Snap the drag to whole cells.
                    int gridX = (int) (this.startOffsetX + (int) (dx / step + 0.5F) * baseStepSize);
                    int gridY = (int) (this.startOffsetY
                            + (int) androidx.compose.animation.PairKeys.stepsPlus(event.getY(), this.touchDownY, step, 0.5F)
                            * baseStepSize);
                    if (!this.panning) {
                        int bottom = this.selectionBottom;
                        int top = this.selectionTop;
                        int originalHeight = bottom - top;
                        int right = this.selectionRight;
                        int left = this.selectionLeft;
                        int originalWidth = right - left;
                        if (this.adjustHorizontal) {
                            float height = originalHeight;
                            int minWidth = (int) Math.max(height * this.minAspect / step, 16.0F) * baseStepSize;
                            int maxWidth = (int) Math.min(height * this.maxAspect / step, 128.0F) * baseStepSize;
                            if (this.adjustLeftSide) {
                                this.selectionLeft = gridX;
                                int limit = right - maxWidth;
                                if (gridX < limit) {
                                    this.selectionLeft = limit;
                                } else {
                                    Rect content = this.selectionRect;
                                    int bound;
                                    if (content == null) {
                                        bound = right - minWidth;
                                    } else {
                                        bound = Math.min(right - minWidth,
                                                (content.right + 1) * baseStepSize + this.translateX);
                                    }
                                    this.selectionLeft = Math.min(bound, this.selectionLeft);
                                }
                                if ((gridX > left) ^ (this.selectionLeft > left)) {
                                    this.selectionLeft = left;
                                }
                            } else {
                                this.selectionRight = gridX;
                                int limit = this.selectionLeft + maxWidth;
                                if (limit < gridX) {
                                    this.selectionRight = limit;
                                } else {
                                    Rect content = this.selectionRect;
                                    int bound;
                                    if (content == null) {
                                        bound = left + minWidth;
                                    } else {
                                        bound = Math.max(left + minWidth, content.left * baseStepSize + this.translateX);
                                    }
                                    this.selectionRight = Math.max(bound, this.selectionRight);
                                }
                                if ((gridX > right) ^ (this.selectionRight > right)) {
                                    this.selectionRight = right;
                                }
                            }
                        }
                        if (this.adjustVertical) {
                            float width = originalWidth;
                            int minHeight = (int) Math.max(width / this.maxAspect / step, 16.0F) * baseStepSize;
                            int maxHeight = (int) Math.min(width / this.minAspect / step, 128.0F) * baseStepSize;
                            if (this.adjustTopSide) {
                                this.selectionTop = gridY;
                                int limit = bottom - maxHeight;
                                if (gridY < limit) {
                                    this.selectionTop = limit;
                                } else {
                                    Rect content = this.selectionRect;
                                    int bound;
                                    if (content == null) {
                                        bound = bottom - minHeight;
                                    } else {
                                        bound = Math.min(bottom - minHeight,
                                                (content.bottom + 1) * baseStepSize + this.translateY);
                                    }
                                    this.selectionTop = Math.min(bound, this.selectionTop);
                                }
                                if ((this.selectionTop > top) ^ (gridY > top)) {
                                    this.selectionTop = top;
                                }
                            } else {
                                this.selectionBottom = gridY;
                                if (top < gridY - maxHeight) {
                                    this.selectionBottom = top + maxHeight;
                                } else {
                                    Rect content = this.selectionRect;
                                    int bound;
                                    if (content == null) {
                                        bound = top + minHeight;
                                    } else {
                                        bound = Math.max(top + minHeight, content.top * baseStepSize + this.translateY);
                                    }
                                    this.selectionBottom = Math.max(bound, this.selectionBottom);
                                }
                                if ((this.selectionBottom > bottom) ^ (gridY > bottom)) {
                                    this.selectionBottom = bottom;
                                }
                            }
                        }
                        int widthCells = (this.selectionRight - this.selectionLeft) / baseStepSize;
                        int heightCells = (this.selectionBottom - this.selectionTop) / baseStepSize;
                        String widthText = androidx.constraintlayout.widget.TextHelpers.withSuffix(widthCells, "");
                        String sizeText = androidx.compose.runtime.changelist.StringHelpers.join(widthText, " X ",
                                androidx.constraintlayout.widget.TextHelpers.withSuffix(heightCells, ""));
                        SpannableString text = new SpannableString(sizeText);
                        if (widthCells == 16 || widthCells == 128) {
                            int limitColor = Color.parseColor("#FF3500");
                            text.setSpan(new ForegroundColorSpan(limitColor), 0, widthText.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        if (heightCells == 16 || heightCells == 128) {
                            int limitColor = Color.parseColor("#FF3500");
                            text.setSpan(new ForegroundColorSpan(limitColor), widthText.length() + 3,
                                    sizeText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                    } else if (!this.adjustOutside) {
                        Rect content = this.selectionRect;
                        if (content == null) {
                            return true;
                        }
                        int left = this.selectionLeft;
                        int clampedX = Math.max(
                                androidx.constraintlayout.widget.TextHelpers.cellPosition(content.right, 1, baseStepSize, left),
                                Math.min(this.selectionRight - content.left * baseStepSize, gridX));
                        int top = this.selectionTop;
                        int clampedY = Math.max(
                                androidx.constraintlayout.widget.TextHelpers.cellPosition(content.bottom, 1, baseStepSize, top),
                                Math.min(this.selectionBottom - content.top * baseStepSize, gridY));
                        if (clampedX != gridX || clampedY != gridY) {
                            this.touchDownX = event.getX();
                            this.touchDownY = event.getY();
                            this.startOffsetX = this.translateX;
                            this.startOffsetY = this.translateY;
                            gridY = clampedY;
                            gridX = clampedX;
                        }
                        if (this.translateX == gridX && this.translateY == gridY) {
                            return true;
                        }
                        this.translateX = gridX;
                        this.translateY = gridY;
                    }
                    invalidate();
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    boolean wasPanning = this.panning;
                    this.panning = true;
                    invalidate();
                    if (!wasPanning) {
                        if (System.currentTimeMillis() - this.downTime < 200L) {
                            this.handler.sendEmptyMessage(639);
                        } else {
                            this.handler.sendEmptyMessageDelayed(692, 400L);
                        }
                    } else {
                        this.handler.sendEmptyMessageDelayed(692, 400L);
                    }
                    return true;
                default:
                    return true;
            }
        }
        if (this.pickColorMode) {
            switch (event.getAction()) {
                case 1:
                    this.pickColorMode = false;
                    EditorListener listener = this.listener;
                    if (listener != null) {
                        ((PixelArtActivity) listener).applyColor(this.pickedColor);
                    }
                    invalidate();
                    return true;
                case 0:
                case 2:
                    this.lastTouchX = event.getX();
                    this.lastTouchY = event.getY();
                    invalidate();
                    return true;
                default:
                    return true;
            }
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.pinchBaselinePending = true;
                this.gestureMoved = false;
                this.longPressed = false;
                this.zoomed = false;
                this.touchDownX = this.lastTouchX = event.getX();
                float y = event.getY();
                this.lastTouchY = y;
                this.touchDownY = y;
                float startX = this.startOffsetX = this.targetX;
                float dy = y - (this.startOffsetY = this.targetY);
                float currentScale = this.scale;
                this.touchRow = (short) (int) (dy / currentScale) + this.offsetRow;
                this.touchCol = (short) (int) ((this.lastTouchX - startX) / currentScale) + this.offsetCol;
                this.downScale = currentScale;
                this.downTime = System.currentTimeMillis();
                if (this.gridVisible) {
                    int row = this.touchRow;
                    int rowOffset = this.offsetRow;
                    if (row < this.rows + rowOffset) {
                        int col = this.touchCol;
                        int colOffset = this.offsetCol;
                        if (col < this.columns + colOffset && row >= rowOffset && col >= colOffset) {
                            if (this.singlePointMode) {
                                this.pendingLongPress = true;
                                this.handler.sendEmptyMessageDelayed(395, 200L);
                            } else if (this.bucketMode) {
                                fillRegion(row, col);
                                invalidate();
                            } else {
                                MovableSprite firstPixel = createPixelEntry(row, col, this.selectedColor, true);
                                if (firstPixel != null) {
                                    this.pendingPixels.add(firstPixel);
                                }
                            }
                        }
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (event.getPointerCount() > 1) {
                    this.pendingLongPress = false;
                    this.handler.removeMessages(395);
                    if (!this.gestureMoved) {
                        // Revert the strokes made before the second finger landed.
                        for (MovableSprite pixel : (ArrayList<MovableSprite>) this.pendingPixels) {
                            setPixel(pixel, false, true);
                        }
                        this.pendingPixels.clear();
                        this.gestureMoved = true;
                    }
                    float spanX = event.getX(0) - event.getX(1);
                    float spanY = event.getY(0) - event.getY(1);
                    double spanLength = Math.sqrt(spanY * spanY + spanX * spanX);
                    float firstX = event.getX(0);
                    float pinchCenterX = (event.getX(1) + firstX) / 2.0F;
                    float firstY = event.getY(0);
                    float pinchCenterY = (event.getY(1) + firstY) / 2.0F;
                    if (this.pinchBaselinePending) {
                        this.pinchStartDistance = spanLength;
                        this.touchDownX = pinchCenterX;
                        this.touchDownY = pinchCenterY;
                        this.pinchStartScale = this.scale;
                        this.startOffsetX = this.targetX;
                        this.startOffsetY = this.targetY;
                        this.pinchBaselinePending = false;
                        invalidate();
                    } else {
                        this.zoomed = true;
                        float oldScale = this.scale;
                        float newScale = (float) (this.pinchStartScale * spanLength / this.pinchStartDistance);
                        this.scale = newScale;
                        float lowest = this.minScale;
                        boolean clamped;
                        if (newScale < lowest) {
                            this.scale = lowest;
                            clamped = true;
                        } else {
                            float highest = this.maxScale;
                            if (!(newScale > highest)) {
                                clamped = false;
                            } else {
                                this.scale = highest;
                                clamped = true;
                            }
                        }
                        if (clamped) {
                            if (oldScale != this.scale) {
                                updateBounds();
                            }
                        } else {
                            updateBounds();
                        }
                        float startX = this.startOffsetX;
                        float downX = this.touchDownX;
                        float currentScale = this.scale;
                        float growth = currentScale / this.pinchStartScale - 1.0F;
                        float newTargetX = this.targetX = startX + pinchCenterX - downX - (downX - startX) * growth;
                        float startY = this.startOffsetY;
                        float downY = this.touchDownY;
                        float newTargetY = this.targetY = startY + pinchCenterY - downY - (downY - startY) * growth;
                        if (clamped) {
                            this.pinchStartDistance = spanLength;
                            this.touchDownX = pinchCenterX;
                            this.touchDownY = pinchCenterY;
                            this.pinchStartScale = currentScale;
                            this.startOffsetX = newTargetX;
                            this.startOffsetY = newTargetY;
                        }
                        updateTranslateX(false, true);
                        updateTranslateY(false, true);
                        invalidate();
                    }
                } else {
                    if (this.singlePointMode) {
                        if (this.gestureMoved) {
                            if (!this.pinchBaselinePending) {
                                computeOverscrollLimits();
                                this.touchDownX = event.getX();
                                this.touchDownY = event.getY();
                                this.startOffsetX = this.targetX;
                                this.startOffsetY = this.targetY;
                                this.pinchBaselinePending = true;
                                return true;
                            }
                            pan(event);
                        } else if (this.longPressed) {
                            if (!this.bucketMode) {
                                paintStroke(event);
                            }
                        } else {
                            float moveX = event.getX() - this.lastTouchX;
                            float moveXSquared = (event.getX() - this.lastTouchX) * moveX;
                            float moveY = event.getY() - this.lastTouchY;
                            if (JoinHelpers.scaledDiffPlus(event.getY(), this.lastTouchY, moveY, moveXSquared) < this.touchSlopSquare) {
                                if (System.currentTimeMillis() - this.downTime > 200L) {
                                    this.longPressed = true;
                                    Vibrator vibrator = this.vibrator;
                                    if (vibrator != null && !this.bucketMode) {
                                        vibrator.vibrate(20L);
                                    }
                                }
                            } else {
                                this.pendingLongPress = false;
                                this.handler.removeMessages(395);
                                this.gestureMoved = true;
                                for (MovableSprite pixel : (ArrayList<MovableSprite>) this.pendingPixels) {
                                    setPixel(pixel, false, false);
                                }
                                this.pendingPixels.clear();
                                pan(event);
                            }
                        }
                    } else {
                        if (this.gestureMoved) {
                            this.pinchBaselinePending = true;
                            return true;
                        }
                        if (!this.bucketMode) {
                            paintStroke(event);
                        }
                    }
                    this.pinchBaselinePending = true;
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (!this.pinchBaselinePending) {
                    computeOverscrollLimits();
                }
                boolean flinging;
                if (this.gestureMoved) {
                    VelocityTracker tracker = this.velocityTracker;
                    int pointerId = event.getPointerId(0);
                    tracker.computeCurrentVelocity(1000, this.maxFlingVelocity);
                    float yVelocity = tracker.getYVelocity(pointerId);
                    float xVelocity = tracker.getXVelocity(pointerId);
                    if (Math.abs(xVelocity) > this.minFlingVelocity || Math.abs(yVelocity) > this.minFlingVelocity) {
                        float startScale = this.downScale;
                        float currentScale = this.scale;
                        // Fling only when the gesture was not mainly a zoom.
                        if (startScale < currentScale * 2.0F && startScale * 2.0F > currentScale) {
                            float velocityX = xVelocity / 1000.0F;
                            float velocityY = yVelocity / 1000.0F;
                            float x = this.targetX;
                            boolean bounceX = x > this.upperBoundX || x < this.lowerBoundX;
                            float y = this.targetY;
                            boolean bounceY = y > this.upperBoundY || y < this.lowerBoundY;
                            new FlingAnimator(this, velocityX, velocityY, bounceX, bounceY).start();
                            flinging = true;
                        } else {
                            flinging = false;
                        }
                    } else {
                        flinging = false;
                    }
                } else {
                    if (this.singlePointMode && !this.longPressed && this.gridVisible) {
                        this.pendingLongPress = false;
                        this.handler.removeMessages(395);
                        int row = this.touchRow;
                        int rowOffset = this.offsetRow;
                        if (row < this.rows + rowOffset) {
                            int col = this.touchCol;
                            int colOffset = this.offsetCol;
                            if (col < this.columns + colOffset && row >= rowOffset && col >= colOffset) {
                                if (this.bucketMode) {
                                    fillRegion(row, col);
                                    invalidate();
                                } else {
                                    MovableSprite candidate = createPixelEntry(row, col, this.selectedColor, true);
                                    if (candidate != null) {
                                        this.pendingPixels.add(candidate);
                                    }
                                }
                            }
                        }
                    } else if (!this.longPressed && this.bucketMode) {
                        fillRegion(this.touchRow, this.touchCol);
                        invalidate();
                    }
                    flinging = false;
                }
                VelocityTracker tracker = this.velocityTracker;
                if (tracker != null) {
                    tracker.recycle();
                    this.velocityTracker = null;
                }
                if (flinging) {
                    return true;
                }
                if (System.currentTimeMillis() - this.downTime < 200L && !this.longPressed && !this.zoomed
                        && !this.gridVisible) {
                    // A quick tap on the board zooms in around the tapped point.
                    if (!this.bucketMode && event.getX() > this.translateX && event.getY() > this.translateY) {
                        float x = event.getX();
                        float left = this.translateX;
                        if (x < this.columns * this.scale + left) {
                            float y = event.getY();
                            float top = this.translateY;
                            if (y < this.rows * this.scale + top) {
                                float pivotX = event.getX();
                                float pivotY = event.getY();
                                float zoom = this.gridFullZoom;
                                float halfWidth = this.viewWidth / 2.0F;
                                float ratio = zoom / this.scale;
                                clampTransform(zoom, (int) (halfWidth - (pivotX - this.translateX) * ratio),
                                        (int) (this.viewHeight / 2.0F - (pivotY - this.translateY) * ratio));
                            }
                        }
                    }
                } else {
                    fitView();
                }
                if (!this.pendingPixels.isEmpty()) {
                    notifyPixelCountChanged();
                    LinkedList history = this.undoStack;
                    ArrayList stroke = this.pendingPixels;
                    Board record = new Board();
                    record.cells = stroke;
                    record.flagged = false;
                    history.add(record);
                    if (!this.redoStack.isEmpty()) {
                        this.redoStack.clear();
                        EditorListener listener = this.listener;
                        if (listener != null) {
                            MenuItem redoItem = ((PixelArtActivity) listener).redoItem;
                            if (redoItem != null) {
                                redoItem.setEnabled(false);
                            }
                        }
                    }
                    EditorListener listener = this.listener;
                    if (listener != null) {
                        PixelArtActivity activity = (PixelArtActivity) listener;
                        MenuItem undoItem = activity.undoItem;
                        if (undoItem != null) {
                            undoItem.setEnabled(true);
                        }
                        MenuItem doneItem = activity.doneItem;
                        if (doneItem != null) {
                            doneItem.setEnabled(true);
                        }
                        activity.autoSaver.rescheduleIfHidden();
                    }
                    this.pendingPixels = new ArrayList<>();
                }
                return true;
            }
            default:
                return true;
        }
    }

    public final boolean updateTranslateX(boolean fling, boolean recompute) {
        float target = this.targetX;
        float upper = this.upperBoundX;
        if (target > upper) {
            if (fling) {
                if (recompute) {
                    this.flingLimitRight = (float) Math.pow((this.maxOverscrollX = this.viewWidth / 2 + upper) - upper,
                            1.5384615659713745) * 1.25F + this.upperBoundX;
                }
                float current = this.targetX;
                float limit = this.flingLimitRight;
                if (current > limit) {
                    this.translateX = (int) this.maxOverscrollX;
                    this.targetX = limit;
                    return false;
                }
                this.translateX = (int) ((float) Math.pow(current - this.upperBoundX, 0.6499999761581421) * 0.8F
                        + this.upperBoundX);
            } else {
                if (recompute) {
                    this.dragLimitRight = (float) Math.pow((this.maxOverscrollX = this.viewWidth / 2 + upper) - upper,
                            1.25) + this.upperBoundX;
                }
                float current = this.targetX;
                float limit = this.dragLimitRight;
                if (current > limit) {
                    this.translateX = (int) this.maxOverscrollX;
                    this.targetX = limit;
                    return false;
                }
                this.translateX = (int) ((float) Math.pow(current - this.upperBoundX, 0.800000011920929)
                        + this.upperBoundX);
            }
        } else {
            float lower = this.lowerBoundX;
            if (target < lower) {
                if (fling) {
                    if (recompute) {
                        this.flingLimitLeft = lower - (float) Math.pow(
                                lower - (this.minOverscrollX = lower - this.viewWidth / 2), 1.5384615659713745) * 1.25F;
                    }
                    float current = this.targetX;
                    float limit = this.flingLimitLeft;
                    if (current < limit) {
                        this.translateX = (int) this.minOverscrollX;
                        this.targetX = limit;
                        return false;
                    }
                    float lowerNow = this.lowerBoundX;
                    this.translateX = (int) (lowerNow - (float) Math.pow(lowerNow - current, 0.6499999761581421) * 0.8F);
                } else {
                    if (recompute) {
                        this.dragLimitLeft = lower - (float) Math.pow(
                                lower - (this.minOverscrollX = lower - this.viewWidth / 2), 1.25);
                    }
                    float current = this.targetX;
                    float limit = this.dragLimitLeft;
                    if (current < limit) {
                        this.translateX = (int) this.minOverscrollX;
                        this.targetX = limit;
                        return false;
                    }
                    float lowerNow = this.lowerBoundX;
                    this.translateX = (int) (lowerNow - (float) Math.pow(lowerNow - current, 0.800000011920929));
                }
            } else {
                this.translateX = (int) target;
            }
        }
        return true;
    }

    public final boolean updateTranslateY(boolean fling, boolean recompute) {
        float target = this.targetY;
        float upper = this.upperBoundY;
        if (target > upper) {
            if (fling) {
                if (recompute) {
                    this.flingLimitBottom = (float) Math.pow(
                            (this.maxOverscrollY = this.viewHeight / 2 + upper) - upper, 1.5384615659713745) * 1.25F
                            + this.upperBoundY;
                }
                float current = this.targetY;
                float limit = this.flingLimitBottom;
                if (current > limit) {
                    this.translateY = (int) this.maxOverscrollY;
                    this.targetY = limit;
                    return false;
                }
                this.translateY = (int) ((float) Math.pow(current - this.upperBoundY, 0.6499999761581421) * 0.8F
                        + this.upperBoundY);
            } else {
                if (recompute) {
                    this.dragLimitBottom = (float) Math.pow(
                            (this.maxOverscrollY = this.viewHeight / 2 + upper) - upper, 1.25) + this.upperBoundY;
                }
                float current = this.targetY;
                float limit = this.dragLimitBottom;
                if (current > limit) {
                    this.translateY = (int) this.maxOverscrollY;
                    this.targetY = limit;
                    return false;
                }
                this.translateY = (int) ((float) Math.pow(current - this.upperBoundY, 0.800000011920929)
                        + this.upperBoundY);
            }
        } else {
            float lower = this.lowerBoundY;
            if (target < lower) {
                if (fling) {
                    if (recompute) {
                        this.flingLimitTop = lower - (float) Math.pow(
                                lower - (this.minOverscrollY = lower - this.viewHeight / 2), 1.5384615659713745)
                                * 1.25F;
                    }
                    float current = this.targetY;
                    float limit = this.flingLimitTop;
                    if (current < limit) {
                        this.translateY = (int) this.minOverscrollY;
                        this.targetY = limit;
                        return false;
                    }
                    float lowerNow = this.lowerBoundY;
                    this.translateY = (int) (lowerNow - (float) Math.pow(lowerNow - current, 0.6499999761581421) * 0.8F);
                } else {
                    if (recompute) {
                        this.dragLimitTop = lower - (float) Math.pow(
                                lower - (this.minOverscrollY = lower - this.viewHeight / 2), 1.25);
                    }
                    float current = this.targetY;
                    float limit = this.dragLimitTop;
                    if (current < limit) {
                        this.translateY = (int) this.minOverscrollY;
                        this.targetY = limit;
                        return false;
                    }
                    float lowerNow = this.lowerBoundY;
                    this.translateY = (int) (lowerNow - (float) Math.pow(lowerNow - current, 0.800000011920929));
                }
            } else {
                this.translateY = (int) target;
            }
        }
        return true;
    }

    public final void pan(MotionEvent event) {
        float startX = this.startOffsetX;
        this.targetX = event.getX() + startX - this.touchDownX;
        float startY = this.startOffsetY;
        this.targetY = event.getY() + startY - this.touchDownY;
        updateTranslateX(false, false);
        updateTranslateY(false, false);
        invalidate();
    }

    public final boolean undo() {
        if (!this.undoStack.isEmpty()) {
            Board undoRecord = (Board) this.undoStack.removeLast();
            if (undoRecord.flagged) {
                if (!applyTransform(undoRecord.state)) {
                    return undo();
                }
                int width = this.viewWidth;
                int rowCount = this.rows;
                int height = this.viewHeight;
                int columnCount = this.columns;
                float extent;
                float cells;
                if (width * rowCount > height * columnCount) {
                    extent = height;
                    cells = rowCount;
                } else {
                    extent = width;
                    cells = columnCount;
                }
                float fit = extent / cells;
                animateTo((int) androidx.compose.runtime.changelist.StringHelpers.centredStart(columnCount, fit, width, 2.0F),
                        (int) androidx.compose.runtime.changelist.StringHelpers.centredStart(rowCount, fit, height, 2.0F), fit, true);
            } else {
                int rowLimit = this.offsetRow + this.rows;
                int colLimit = this.offsetCol + this.columns;
                List cells = undoRecord.cells;
                for (int i = cells.size() - 1; i >= 0; i--) {
                    MovableSprite pixel = (MovableSprite) cells.get(i);
                    short row = pixel.posX;
                    if (row >= this.offsetRow) {
                        short col = pixel.posY;
                        if (col >= this.offsetCol && row < rowLimit && col < colLimit) {
                            setPixel(pixel, false, true);
                        }
                    }
                }
                invalidate();
            }
            if (this.redoStack.isEmpty()) {
                EditorListener listener = this.listener;
                if (listener != null) {
                    MenuItem redoItem = ((PixelArtActivity) listener).redoItem;
                    if (redoItem != null) {
                        redoItem.setEnabled(true);
                    }
                }
            }
            this.redoStack.push(undoRecord);
            notifyPixelCountChanged();
        }
        return !this.undoStack.isEmpty();
    }

    public void setAdjustMode(boolean enabled) {
        if (enabled == this.adjustMode) {
            return;
        }
        ValueAnimator animator = this.zoomAnimator;
        if (animator != null && animator.isRunning()) {
            this.zoomAnimator.cancel();
        }
        this.handler.removeMessages(692);
        boolean wasAdjusting = this.adjustMode;
        if (!wasAdjusting) {
            int width = this.viewWidth;
            int rowCount = this.rows;
            int height = this.viewHeight;
            int columnCount = this.columns;
            int cellSize;
            if (width * rowCount < height * columnCount) {
                cellSize = width * 3 / 4 / columnCount;
            } else {
                cellSize = height * 3 / 4 / rowCount;
            }
            int left = (width - columnCount * cellSize) / 2;
            int top = (height - rowCount * cellSize) / 2;
            this.adjustMode = true;
            this.panning = true;
            // Find the bounding box of the painted cells.
            boolean found = false;
            int bottomRow = 0;
            int maxCol = 0;
            int minCol = 383;
            int topRow = 383;
            for (int row = 0; row <= 383; row++) {
                for (int col = 0; col <= 383; col++) {
                    if (this.filled[row][col]) {
                        found = true;
                        bottomRow = row;
                        topRow = row;
                        minCol = col;
                        maxCol = col;
                        break;
                    }
                }
                if (found) {
                    break;
                }
            }
            Rect content;
            if (found) {
                boolean foundBottom = false;
                for (int row = 383; row > bottomRow; row--) {
                    for (int col = 0; col <= 383; col++) {
                        if (this.filled[row][col]) {
                            minCol = Math.min(col, minCol);
                            maxCol = Math.max(col, maxCol);
                            foundBottom = true;
                            bottomRow = row;
                            break;
                        }
                    }
                    if (foundBottom) {
                        break;
                    }
                }
                boolean foundLeft = false;
                for (int col = 0; col < minCol; col++) {
                    for (int row = topRow; row <= bottomRow; row++) {
                        if (this.filled[row][col]) {
                            foundLeft = true;
                            minCol = col;
                            break;
                        }
                    }
                    if (foundLeft) {
                        break;
                    }
                }
                boolean foundRight = false;
                for (int col = 383; col > maxCol; col--) {
                    for (int row = topRow; row <= bottomRow; row++) {
                        if (this.filled[row][col]) {
                            foundRight = true;
                            maxCol = col;
                            break;
                        }
                    }
                    if (foundRight) {
                        break;
                    }
                }
                content = new Rect(minCol, topRow, maxCol, bottomRow);
            } else {
                content = null;
            }
            this.selectionRect = content;
            animateTransform(left, top, cellSize, true);
            return;
        }
        int heightPx = this.selectionBottom - this.selectionTop;
        int cellSize = (int) this.scale;
        int newRows = heightPx / cellSize;
        int newColumns = (this.selectionRight - this.selectionLeft) / cellSize;
        int newOffsetRow = this.startRow;
        int firstCol = this.startCol;
        int colShift;
        int newOffsetCol;
        int rowShift;
        if (newOffsetRow >= 64 && this.endRow < 320 && firstCol >= 64 && this.endCol <= 320) {
            colShift = 0;
            newOffsetCol = firstCol;
            rowShift = 0;
        } else {
            // Re-center the selection in the 384x384 canvas.
            int centeredRow = (384 - newRows) / 2;
            newOffsetCol = (384 - newColumns) / 2;
            rowShift = centeredRow - newOffsetRow;
            newOffsetRow = centeredRow;
            colShift = newOffsetCol - firstCol;
        }
        Metrics metrics = new Metrics();
        metrics.bottom = newRows;
        metrics.right = newColumns;
        metrics.margin = newOffsetRow;
        metrics.padding = newOffsetCol;
        metrics.top = rowShift;
        metrics.left = colShift;
        if (applyTransform(metrics)) {
            LinkedList history = this.undoStack;
            Board record = new Board();
            record.state = metrics;
            record.flagged = true;
            history.add(record);
        }
        int width = this.viewWidth;
        int rowCount = this.rows;
        int height = this.viewHeight;
        int columnCount = this.columns;
        float extent;
        float cells;
        if (width * rowCount > height * columnCount) {
            extent = height;
            cells = rowCount;
        } else {
            extent = width;
            cells = columnCount;
        }
        float fit = extent / cells;
        animateTransform((int) androidx.compose.runtime.changelist.StringHelpers.centredStart(columnCount, fit, width, 2.0F),
                (int) androidx.compose.runtime.changelist.StringHelpers.centredStart(rowCount, fit, height, 2.0F), fit, false);
    }

    public void setBucketMode(boolean enabled) {
        this.bucketMode = enabled;
    }

    public void setListener(EditorListener listener) {
        this.listener = listener;
    }

    public void setPickColorMode(boolean enabled) {
        this.pickColorMode = enabled;
        if (enabled) {
            this.lastTouchX = this.viewWidth / 2;
            this.lastTouchY = this.viewHeight / 2;
            int size = (int) ((MAGNIFIER_RADIUS + 11.0F) * 2.0F);
            float sizeF = size;
            int height = (int) (1.28F * sizeF);
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            Bitmap bitmap;
            try {
                bitmap = Bitmap.createBitmap(size, height, config);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                System.gc();
                bitmap = Bitmap.createBitmap(size, height, config);
            }
            this.magnifierBitmap = bitmap;
            Paint shadowPaint = new Paint(1);
            shadowPaint.setAlpha(53);
            setLayerType(1, shadowPaint);
            shadowPaint.setShadowLayer(11.0F, 0.0F, 2.0F, -16777216);
            Canvas shadowCanvas = new Canvas(this.magnifierBitmap);
            float radius = this.magnifierBitmap.getWidth() / 2.2F;
            float center = sizeF / 2.0F;
            shadowCanvas.drawCircle(center, center, radius, shadowPaint);
            Path trianglePath = new Path();
            float tipDistance = 1.4F * radius;
            float circleCenterY = this.magnifierBitmap.getHeight() - 1.2F * tipDistance;
            trianglePath.moveTo(center, circleCenterY + tipDistance);
            float radiusSquared = radius * radius;
            float halfBase = (float) Math.sqrt(tipDistance * tipDistance - radiusSquared) * radius / tipDistance;
            float baseY = (float) Math.sqrt(radiusSquared - halfBase * halfBase) + circleCenterY;
            float middle = size / 2;
            trianglePath.lineTo(middle + halfBase, baseY);
            trianglePath.lineTo(middle - halfBase, baseY);
            trianglePath.close();
            shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            shadowCanvas.drawPath(trianglePath, shadowPaint);
            shadowPaint.setAlpha(255);
            shadowPaint.setXfermode(null);
            setLayerType(2, shadowPaint);
        }
        invalidate();
    }

    public void setSaved(boolean saved) {}

    public void setSelectedColor(int colorValue) {
        this.selectedColor = colorValue;
    }

    public void setSinglePointMode(boolean enabled) {
        this.singlePointMode = enabled;
    }

    public void setVibrator(boolean enabled) {
        if (enabled) {
            this.vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        } else {
            this.vibrator = null;
        }
    }

    public final void computeOverscrollLimits() {
        float upperX = this.upperBoundX;
        float flingRight = (float) Math.pow((this.maxOverscrollX = this.viewWidth / 2 + upperX) - upperX,
                1.5384615659713745) * 1.25F;
        float upperXNow = this.upperBoundX;
        this.flingLimitRight = flingRight + upperXNow;
        this.dragLimitRight = (float) Math.pow(this.maxOverscrollX - upperXNow, 1.25) + this.upperBoundX;
        float lowerX = this.lowerBoundX;
        this.flingLimitLeft = lowerX - (float) Math.pow(lowerX - (this.minOverscrollX = lowerX - this.viewWidth / 2),
                1.5384615659713745) * 1.25F;
        float lowerXNow = this.lowerBoundX;
        this.dragLimitLeft = lowerXNow - (float) Math.pow(lowerXNow - this.minOverscrollX, 1.25);
        float upperY = this.upperBoundY;
        float flingBottom = (float) Math.pow((this.maxOverscrollY = this.viewHeight / 2 + upperY) - upperY,
                1.5384615659713745) * 1.25F;
        float upperYNow = this.upperBoundY;
        this.flingLimitBottom = flingBottom + upperYNow;
        this.dragLimitBottom = (float) Math.pow(this.maxOverscrollY - upperYNow, 1.25) + this.upperBoundY;
        float lowerY = this.lowerBoundY;
        this.flingLimitTop = lowerY - (float) Math.pow(lowerY - (this.minOverscrollY = lowerY - this.viewHeight / 2),
                1.5384615659713745) * 1.25F;
        float lowerYNow = this.lowerBoundY;
        this.dragLimitTop = lowerYNow - (float) Math.pow(lowerYNow - this.minOverscrollY, 1.25);
    }

    public final void drawMagnifier(Canvas canvas, int circleColor, Rect bounds) {
        float radius = MAGNIFIER_RADIUS;
        float tipDistance = 1.4F * radius;
        float previewY = Math.max(bounds.top, Math.min(bounds.bottom, this.lastTouchY));
        float previewX = Math.max(bounds.left, Math.min(bounds.right, this.lastTouchX));
        float circleCenterY = previewY - 1.2F * tipDistance;
        float fromLeft = previewX - bounds.left;
        boolean nearLeft = fromLeft < radius;
        boolean nearTop = circleCenterY - bounds.top < radius / 2.0F;
        boolean nearRight = bounds.right - previewX < radius;
        boolean nearBottom = bounds.bottom - previewY < radius;
        // Rotate the magnifier away from the edges it would otherwise leave.
        float rotationAngle;
        if (nearLeft) {
            if (nearTop) {
                rotationAngle = 135.0F;
            } else if (nearBottom) {
                rotationAngle = 45.0F;
            } else {
                rotationAngle = 90.0F;
            }
        } else if (nearRight) {
            if (nearTop) {
                rotationAngle = -135.0F;
            } else if (nearBottom) {
                rotationAngle = -45.0F;
            } else {
                rotationAngle = -90.0F;
            }
        } else if (nearTop) {
            rotationAngle = 180.0F;
        } else {
            rotationAngle = 0.0F;
        }
        if (rotationAngle != 0.0F) {
            Matrix matrix = this.rotateMatrix;
            matrix.reset();
            matrix.preTranslate(-previewX, -previewY);
            matrix.postRotate(rotationAngle);
            matrix.postTranslate(previewX, previewY);
            canvas.save();
            canvas.concat(matrix);
        }
        Bitmap bitmap = this.magnifierBitmap;
        canvas.drawBitmap(bitmap, previewX - bitmap.getWidth() / 2.0F,
                circleCenterY - this.magnifierBitmap.getWidth() / 2.0F, null);
        Path path = this.magnifierPath;
        path.reset();
        Paint paint = this.magnifierPaint;
        paint.setColor(MAGNIFIER_OVERLAY_COLOR);
        path.addCircle(previewX, circleCenterY, radius, Path.Direction.CCW);
        path.moveTo(previewX, circleCenterY + tipDistance);
        float radiusSquared = radius * radius;
        float halfBase = (float) Math.sqrt(tipDistance * tipDistance - radiusSquared) * radius / tipDistance;
        float baseY = (float) Math.sqrt(radiusSquared - halfBase * halfBase) + circleCenterY;
        path.lineTo(previewX + halfBase, baseY);
        path.lineTo(previewX - halfBase, baseY);
        path.close();
        paint.setColor(-1);
        canvas.drawPath(path, paint);
        paint.setColor(circleColor);
        canvas.drawCircle(previewX, circleCenterY, radius * 0.9F, paint);
        if (rotationAngle != 0.0F) {
            canvas.restore();
        }
    }

    public final void updateBounds() {
        int width = this.viewWidth;
        float lowX = width - width / 4;
        float columnCount = this.columns;
        float currentScale = this.scale;
        float lowerX = lowX - columnCount * currentScale;
        this.lowerBoundX = lowerX;
        float lowerY = this.viewHeight - width / 4 - this.rows * currentScale;
        this.lowerBoundY = lowerY;
        float upperX = this.upperBoundX = width / 4;
        float upperY = width / 4;
        this.upperBoundY = upperY;
        // When the board is smaller than the view, center it.
        if (lowerY > upperY) {
            this.lowerBoundY = this.upperBoundY = (lowerY + upperY) / 2.0F;
        }
        if (lowerX > upperX) {
            this.lowerBoundX = this.upperBoundX = (lowerX + upperX) / 2.0F;
        }
        int fullZoom = this.gridFullZoom;
        if (currentScale >= fullZoom) {
            this.gridPaint.setStrokeWidth(this.gridStrokeWidth);
            this.gridVisible = true;
        } else {
            int minZoom = this.gridMinZoom;
            if (currentScale >= minZoom) {
                this.gridVisible = true;
                float strokeWidth = JoinHelpers.scaledDiffPlus(this.gridStrokeWidth, 1.0F, (currentScale - minZoom) / (fullZoom - minZoom),
                        1.0F);
                this.gridPaint.setStrokeWidth(strokeWidth);
            } else {
                this.gridVisible = false;
                this.gridPaint.setStrokeWidth(1.0F);
            }
        }
    }
}

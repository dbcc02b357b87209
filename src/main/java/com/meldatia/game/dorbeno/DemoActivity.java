/*
 * Runs the first-run demo board. onCreate inflates the layout, reads the demo level and refills
 * ThemeUtils.shuffleCache from the palette, then posts run() to the board's parent so that sizing
 * happens after layout. run() centres the grid, makes one PiecePreview per piece, scatters the
 * pieces and starts the 1.5 s timer. refreshPieces copies each piece's spanX/spanY into its view;
 * this relies on pieceViews and level.pieces sharing indices. onDestroy stops the timer through
 * stopDemo.
 */
package com.meldatia.game.dorbeno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.dorbeno.callbacks.ActivityTimerTask;
import app.dorbeno.callbacks.PiecePreview;
import app.dorbeno.callbacks.PuzzleLevel;
import app.dorbeno.callbacks.ThemeUtils;
import app.dorbeno.callbacks.TileInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

// First-run demo: the first puzzle of skill 0, set 0 assembles itself, one piece per timer tick
// (ActivityTimerTask kind 0); the next icon then leads to MainActivity.
public class DemoActivity extends Activity implements Runnable {
    public Context context;
    public PuzzleLevel level;
    public GameView gameView;
    public GridImageView gridView;
    public ImageView movingPiece;
    public int boardLeft, boardTop, topOffset = 0;
    public Bitmap boardImage;
    public Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.demo);
        gridView = findViewById(R.id.gridImage);
        gameView = findViewById(R.id.game);
        movingPiece = findViewById(R.id.frame);
        // A size of 0 gives a shadow offset of 0, so no shadows are drawn until run() rebuilds
        // them with the real cell size.
        gameView.buildShadows(0);
        level = readDemoLevel();
        // A fresh list replaces whatever cache an earlier screen left in the static field.
        ThemeUtils.shuffleCache = new ArrayList<>();
        Collections.addAll(ThemeUtils.shuffleCache, ThemeUtils.palette);
        ((View) gameView.getParent()).post(this);
    }

    /**
     * Scans the first puzzle resource line by line for the first "|"-separated line that has at
     * least four fields and a first field of 0. For example "0|5|3|spec" becomes PuzzleLevel(5, 3,
     * "spec"). Read errors are rethrown unchecked, a non-numeric first field throws
     * NumberFormatException, and having no matching line throws IllegalStateException.
     */
    public final PuzzleLevel readDemoLevel() {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(getResources().openRawResource(ThemeUtils.puzzleFileIds[0])))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // split takes a regex, so the pipe must be escaped; a bare "|" would split between
                // every character.
                String[] parts = line.split("\\|");
                if (parts.length >= 4 && Integer.parseInt(parts[0]) == 0)
                    return new PuzzleLevel(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), parts[3]);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        throw new IllegalStateException("no demo puzzle");
    }

    // Builds the board once the container is laid out (screen size before that), as InstantActivity.setupBoard.
    @Override
    public void run() {
        View board = (View) gameView.getParent();
        int width = board.getWidth(), height = board.getHeight();
        // A width of 0 means the parent hasn't been laid out yet, so the full display size is used
        // instead.
        if (width == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        // The grid's pixel size is read from GridImageView.gridPainter only after this call.
        level.loadLayout(width);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        lp.width = GridImageView.gridPainter.getPixelWidth();
        lp.height = GridImageView.gridPainter.getPixelHeight();
        // Centres the grid; for example, a width of 1080 and a grid 600 wide give a left margin of
        // 240.
        lp.leftMargin = width / 2 - lp.width / 2;
        lp.topMargin = height / 2 - lp.height / 2;
        gridView.setLayoutParams(lp);
        // The board origin lies inside the grid's outline stroke. captureBoard subtracts it to
        // draw the pieces relative to the grid.
        boardLeft = lp.leftMargin + GridImageView.gridStroke;
        boardTop = lp.topMargin + GridImageView.gridStroke;

        // Views are added in level.pieces order, so view i always belongs to piece i, as
        // getPieceView(i) and refreshPieces expect.
        gameView.pieceViews.clear();
        for (TileInfo piece : level.pieces) {
            piece.pivotX = piece.bounds.left;
            piece.pivotY = piece.bounds.top;
            PiecePreview view = new PiecePreview(this);
            view.tileInfo = piece;
            view.setBitmap(piece.renderBitmap(this));
            gameView.pieceViews.add(view);
        }
        // Four pieces per column, in its corners above and below the grid, as MainActivity scatters them.
        ArrayList<TileInfo> order = new ArrayList<>(level.pieces);
        // Shuffling a copy randomises where the pieces land without changing piece or view
        // indices.
        Collections.shuffle(order);
        // The column count is the piece count divided by four and rounded up; for example, 10
        // pieces give (10+3)/4 = 3 columns, each a third of the width, with a margin of width/32.
        int columnWidth = width / ((order.size() + 3) / 4), gap = width / 32;
        for (int k = 0; k < order.size(); k++) {
            TileInfo piece = order.get(k);
            // corner 0 is top-left, 1 bottom-left, 2 top-right and 3 bottom-right. For example, k
            // = 5 falls in column 1 at the bottom-left: x = columnWidth + gap and y = height − gap
            // − piece height.
            int column = k / 4, corner = k % 4;
            piece.spanX = corner < 2 ? column * columnWidth + gap : (column + 1) * columnWidth - gap - piece.bounds.width();
            piece.spanY = corner % 2 == 0 ? gap : height - gap - piece.bounds.height();
        }
        refreshPieces();
        // The shadow offset follows the cell size; for example, a 600 px grid of size 5 gives 120
        // px cells and a 7 px offset.
        gameView.buildShadows(lp.width / level.size);
        timer = new Timer();
        // The first tick comes 1.5 s after the board is built, then one every 1.5 s.
        // java.util.Timer runs it on its own background thread.
        timer.schedule(new ActivityTimerTask(this, 0), 1500L, 1500L);
    }

    /**
     * Moves every piece view to its piece's span, hides the moving-piece frame and invalidates the
     * view so that GameView redraws at the new margins.
     */
    public final void refreshPieces() {
        for (int i = 0; i < level.pieces.size(); i++) {
            RelativeLayout.LayoutParams params = gameView.getPieceView(i).params;
            params.leftMargin = level.getPiece(i).spanX;
            params.topMargin = level.getPiece(i).spanY;
        }
        movingPiece.setVisibility(View.GONE);
        gameView.invalidate();
    }

    // true: white background, grid filled 0xff111111 and the pieces on top (uncovered cells stay dark).
    public final Bitmap captureBoard(boolean mask) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        Bitmap bitmap = Bitmap.createBitmap(lp.width, lp.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (mask) {
            canvas.drawColor(Color.WHITE);
            paint.setColor(0xff111111);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            paint.setColor(ThemeUtils.tintColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(GridImageView.gridStroke);
        }
        GridImageView.gridPainter.drawGrid(canvas, paint, 0, 0);
        for (PiecePreview view : gameView.getPieceViews())
            canvas.drawBitmap(view.bitmap, view.params.leftMargin - boardLeft, view.params.topMargin - boardTop, null);
        return bitmap;
    }

    /**
     * Safe to call repeatedly: the null check and reset mean only the first call cancels anything.
     */
    public final void stopDemo() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public static void showViews(View... views) {
        for (View view : views)
            view.setVisibility(View.VISIBLE);
    }

    public void nextClicked(View view) {
        // commit writes the flag synchronously before the demo leaves. NEW_TASK | CLEAR_TASK then
        // replaces the whole task, so back can't return to the demo.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("DEMO_SHOWN", true).commit();
        startActivity(new Intent(this, MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped first so that no tick runs against a destroyed activity.
        stopDemo();
        super.onDestroy();
    }
}

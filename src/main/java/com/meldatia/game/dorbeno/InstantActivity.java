/*
 * Runs a timed puzzle round in which shuffled pieces are dragged back onto a grid. onCreate sizes
 * the toolbar from the screen width, loads sounds and calls resetGame; the board itself is built
 * later by setupBoard, which reads the PuzzleLevel picked by difficulty and levelIndex, centres
 * the grid and scatters the pieces from the outside inwards. Piece positions live in each
 * TileInfo's spanX/spanY and reach the views only through updatePieceLayout. checkPuzzleComplete
 * decides a win by rendering the board and counting grid pixels still uncovered. showDialog
 * chooses the exit or result prompt from remainingTime, attemptCount and hasWon.
 */
package com.meldatia.game.dorbeno;

import actions.ActionRunnableTwo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;

import input.GameTouchListener;

import app.dorbeno.callbacks.TileInfo;
import app.dorbeno.callbacks.PiecePreview;
import app.dorbeno.callbacks.PuzzleLevel;
import app.dorbeno.callbacks.ActivityTimerTask;
import app.dorbeno.callbacks.ThemeUtils;
import app.dorbeno.callbacks.InstantDialogListener;
import app.dorbeno.callbacks.InstantRunnable;
import app.dorbeno.callbacks.MainAnimationListener;
import app.dorbeno.callbacks.PieceAnimator;

public class InstantActivity extends Activity {

	public final InstantActivity self = this;

	public final Random random = new Random();

	/**
	 * Stays constant at 1 here; resetGame and checkPuzzleComplete set levelIndex directly to 3.
	 */
	public final int initialLevel = 1;

	/**
	 * Indexes the tiles list of ThemeUtils.levels[difficulty] in setupBoard, so it has to be a
	 * valid position in that list.
	 */
	public int levelIndex;
	public int difficulty = 0;

	public boolean hasWon = false;
	public boolean soundMuted = false;

	public RelativeLayout rootLayout, boardContainer;
	
	public ImageView frameView,
			hintButton, 
			solvedIcon, 
			soundToggle, 
			statusIcon;

	public GridImageView gridView;

	public GameView gameView;

	// volume per sound effect
	public final float[] volumes = new float[] { 0.30f, 0.40f };
	
	public TextView timerText, messageText;

	public SoundPool soundPool;
	
	public int[] soundIds;
	
	/**
	 * pivotX/pivotY hold a piece's home position relative to the grid, while offsetX/offsetY hold
	 * the grid's top-left inside boardContainer; adding them gives the home position in container
	 * coordinates.
	 */
	public int 
			minSnapDistance,
			snapDistance,
			offsetY,
			offsetX,
			maxRow,
			maxCol,
			unitSize,
			totalHints,
			pieceSize,
			boardPixelWidth,
			boardPixelHeight,
			boardWidth,
			boardHeight,
			screenWidth, 
			screenHeight;

	public PuzzleLevel puzzle;

	/**
	 * Replaced on every resetTimer call; onDestroy cancels whichever instance is current.
	 */
	public Timer timer=null;

	public long elapsedTime, 
		 remainingTime, 
		 timeLimit=0L;

	public final long tickPeriod=1000L;

	public int attemptCount=0, 
		retryCount,
		pendingHint,
		unusedCount, 
		savedLevel;

	public boolean gameOver =false;

	/**
	 * Set to -1 here and not changed anywhere else in this class.
	 */
	public int selectedIndex = -1;
	 
	public static float density;
	 
	public final GameTouchListener touchListener = new GameTouchListener(1,this);

	public int hintsUsed=0;
	
	  public static void hideViews(InstantActivity activity, View[] arr) {
	        for (View view : arr)
	            view.setVisibility(View.GONE);
	    }
	
	  /**
	   * Cancels any running timer before making a new one, so only one ActivityTimerTask ticks at
	   * a time. The display is set to "01:00" to match the 60-unit timeLimit, and the first tick
	   * comes one second after scheduling, every tickPeriod after that.
	   */
	  public static void resetTimer(InstantActivity activity) {
	        if (activity.timer != null)
	            activity.timer.cancel();
	        activity.timer = null;
	        activity.elapsedTime = 0L;
	        activity.timeLimit = 60L;
	        activity.timerText.setText(String.format("%02d:%02d", 1L, 0L));
	        activity.attemptCount = 0;
	        activity.gameOver = false;
	        activity.timer = new Timer();
	        activity.timer.scheduleAtFixedRate(
	                new ActivityTimerTask(activity, 1),
	                1000L,
	                activity.tickPeriod);
	    }
	  
	  /**
	   * Moves the views to the current spans first so that renderBoard draws pieces where the
	   * player put them. The grid is filled with 0xff111111 on white, and -15658735 is that same
	   * colour read back as a signed ARGB int, so each matching pixel is grid area that no piece
	   * covers.
	   */
	  public static void checkPuzzleComplete(InstantActivity activity) {

	        boolean assembled = true;
	        activity.updatePieceLayout();

	        // The board counts as assembled while at most 20 grid pixels stay uncovered
	        int redCount = 0;
	        Bitmap preview = activity.renderBoard(true);

	        for (int px = 0; px < preview.getWidth(); px++) {
	            // The column loop checks the flag only when it starts a new column, so the inner
	            // break plus this check stop the scan right after the 21st uncovered pixel instead
	            // of reading the whole bitmap.
	            if (!assembled) break;
	            for (int py = 0; py < preview.getHeight(); py++) {
	                if (preview.getPixel(px, py) == -15658735) {
	                    redCount++;
	                    if (redCount > 20) {
	                        assembled = false;
	                        break;
	                    }
	                }
	            }
	        }

	        if (assembled) {
	            showViews(activity.statusIcon);
	            preview = activity.renderBoard(false);
	            activity.gameOver = true;
	            // Counts completed boards within this round; on the third one the next board
	            // switches to difficulty 1, level 3.
	            activity.attemptCount++;

	            if (activity.attemptCount == 3) {
	                activity.difficulty = 1;
	                activity.levelIndex = 3;
	                
	            }
	            activity.messageText.setText("");
	            activity.hintButton.clearAnimation();
	            
	            Handler handler = new Handler();
	            // Delayed by 600 ms so the status icon shown above stays visible before
	            // InstantRunnable code 0 runs.
	            handler.postDelayed(new InstantRunnable(activity,0), 600L);
	        }
	    }
	  
	  public static void showViews(View... views) {
	        for (View view : views) {
	            view.setVisibility(View.VISIBLE);
	        }
	    }
	  public final Spanned boldString(int resId) {
	        return Html.fromHtml(new StringBuilder("<b>")
	                .append(getString(resId)).append("</b>").toString());
	    }
	
	/**
	 * Draws into a bitmap exactly the grid's pixel size. With useGrid the grid is painted as solid
	 * dark cells so coverage can be measured; otherwise it is a thin tinted outline. Piece margins
	 * are in boardContainer coordinates, so offsetX/offsetY are subtracted: with a grid leftMargin
	 * of 40 and a grid stroke of 2, offsetX is 42 and a piece at leftMargin 42 is drawn at x 0.
	 */
	public final Bitmap renderBoard(boolean useGrid) {
		Bitmap bitmap = Bitmap.createBitmap(boardPixelWidth, boardPixelHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		if (useGrid) {
			canvas.drawColor(Color.WHITE);
			Paint paint = new Paint();
			paint.setColor(0xff111111);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			GridImageView.gridPainter.drawGrid(canvas, paint, 0, 0);
		} else {
			Paint paint = new Paint();
			paint.setColor(ThemeUtils.tintColor);
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(self.getResources().getDimensionPixelSize(R.dimen.smallStroke));
			GridImageView.gridPainter.drawGrid(canvas, paint, 0, 0);

		}
		for (PiecePreview pv : gameView.getPieceViews()) {
			RelativeLayout.LayoutParams lp = pv.params;
			canvas.drawBitmap(pv.bitmap, lp.leftMargin - offsetX,
					lp.topMargin - offsetY, null);
		}

		return bitmap;
	}
	
	public void doNothing(View view) {

	}

	@Override
	public final void onActivityResult(int reqCode, int resCode, Intent data) {
		super.onActivityResult(reqCode, resCode, data);
		// Only request code 100 closes this screen; any other result leaves it open.
		if (reqCode == 100) {
			finish();
		}
	}

	@Override
	public final void onBackPressed() {
		// The back key never closes the activity by itself; showDialog(false) decides which prompt
		// to show instead.
		showDialog(false);
	}

	@Override
	public final void onDestroy() {
		if (timer != null)
			timer.cancel();
		// soundPool is created near the end of onCreate, and release frees the loaded samples.
		soundPool.release();
		super.onDestroy();
	}
	
	public void imgHintClicked(View view) {
	playSound(0);

	// Stops once countPlaced reaches totalHints, before any hint is counted.
	if (puzzle.countPlaced() >= totalHints) {
	    Toast.makeText(this, this.getString(R.string
	            .msg_all_placed), Toast.LENGTH_SHORT)
	            .show();
	    return;
	}
	
	  // Counted before the search below, so a press that finds no free piece still increases
	  // hintsUsed.
	  hintsUsed += 1;
      
      PuzzleLevel levelInfo = puzzle;
      int selIndex = -1;

      // Picks the lowest-index piece that is not yet highlighted; -1 remains when every piece is
      // highlighted.
      for (int idx = 0; idx < levelInfo.pieces.size(); idx
              ++) {
          if (!levelInfo.getPiece(idx).highlighted) {
              selIndex = idx;
              break;
          }
      }

	
	if (selIndex == -1) {
	    Toast.makeText(this,
	            getString(R.string.msg_no_empty_pieces),
	            Toast.LENGTH_SHORT).show();
	    return;
	}

	{
	    TileInfo piece = this.puzzle.getPiece(selIndex);
	    int fromX = piece.spanX;
	    int fromY = piece.spanY;
	    int toX = piece.pivotX + offsetX;
	    int toY = piece.pivotY + offsetY;
	    // The tile is moved to its home position before the animation is built, so the translation
	    // has to start from the old spot and slide back to zero.
	    piece.spanX = toX;
	    piece.spanY = toY;


	    showViews(statusIcon);

	    AnimationSet animSet = new AnimationSet(false);
	    // The start delta is old position minus new position. A piece at x 100 whose home is x 300
	    // starts drawn 200 px left of home and ends exactly on it.
	    TranslateAnimation translate = new TranslateAnimation(
	            Animation.ABSOLUTE,
	            fromX - piece.spanX,
	            Animation.ABSOLUTE,
	            0.0f,
	            Animation.ABSOLUTE,
	            fromY - piece.spanY,
	            Animation.ABSOLUTE,
	            0.0f);
	    translate.setInterpolator(new DecelerateInterpolator());
	    translate.setDuration(500L);

	    Animation anim = AnimationUtils.loadAnimation(self,
	            R.anim.alpha_add);
	    // The fade starts as the 500 ms slide ends, so the two parts play one after the other
	    // inside the same non-shared-interpolator set.
	    anim.setStartOffset(500L);
	    animSet.addAnimation(translate);
	    animSet.addAnimation(anim);
	    animSet.setAnimationListener(new MainAnimationListener(this,piece,selIndex,0));

	    // PieceAnimator receives the prepared set and runs after one second; MainAnimationListener
	    // is attached above so it is told when the set finishes.
	    new Handler().postDelayed(new PieceAnimator(this,selIndex, piece, animSet), 1000L);
	}
}

	public void imgSoundClicked(View view) {
		// The sound plays only when turning sound back on; muting stays silent because playSound
		// returns early.
		soundMuted = !soundMuted;
		soundToggle
				.setImageResource(soundMuted ? R.drawable.sound_off
						: R.drawable.sound_on);
		if (!soundMuted)
			playSound(0);
	}
	
	/**
	 * index has to be 0 or 1, the two sounds loaded in onCreate; soundIds[index] and
	 * volumes[index] are read as a pair.
	 */
	public final void playSound(int index) {

		if(soundMuted) return;
		
		float volume = volumes[index];
		soundPool.play(soundIds[index], volume, volume, 1, 0, 1.0f);
	}

	/**
	 * Puts the screen into its idle state with gameOver true and levelIndex 3. Posting to
	 * boardContainer runs ActionRunnableTwo code 3 on the UI thread later rather than during this
	 * call.
	 */
	public final void resetGame() {

	    this.timerText.setText("01:00");
	    this.messageText.setText(R.string.msg_select_difficulty_for_instant);
	    this.hintsUsed = 0;
	    this.levelIndex = 3;
	    this.gameOver = true;
	    
		boardContainer.post(
              new ActionRunnableTwo(
                      3,
                      this));
		

	}
	
	  /**
	   * Copies the palette into a fresh shuffleCache each time a board is built, so changes to the
	   * cache do not carry over from one board to the next.
	   */
	  public final void setupBoard() {
	        ThemeUtils.shuffleCache = new ArrayList<>();
	        Collections.addAll(ThemeUtils.shuffleCache, ThemeUtils.palette);

	        // Compute board dimensions
	        boardWidth = boardContainer.getWidth();
	        boardHeight = boardContainer.getHeight();
	        // A container that is not yet laid out reports 0, so the screen size stands in, minus
	        // two toolbar units for the height.
	        if (boardWidth == 0)
	            boardWidth = screenWidth;
	        if (boardHeight == 0)
	            boardHeight = screenHeight - unitSize * 2;

	        puzzle = (PuzzleLevel) ThemeUtils.levels[difficulty].tiles.get(levelIndex);

	        
	        // Has to run before the gridPainter sizes are read below, since those are taken after
	        // the layout is loaded for this board width.
	        puzzle.loadLayout(boardWidth);

	        boardPixelWidth = GridImageView.gridPainter.getPixelWidth();
	        boardPixelHeight = GridImageView.gridPainter.getPixelHeight();

	        // puzzle.size cells fit across the grid: a 900 px grid with size 6 gives 150 px
	        // pieces.
	        pieceSize = boardPixelWidth / puzzle.size;
	        totalHints = ThemeUtils.rowsForPieces(puzzle);

	        // Track grid bounds
	        int gridMaxCol = 0;
	        // maxCol takes the largest gridRow and maxRow the largest gridCol; the strip sizes
	        // below depend on this exact pairing.
	        for (TileInfo tile : (ArrayList<TileInfo>) puzzle.pieces) {
	            if (tile.gridRow > gridMaxCol)
	                gridMaxCol = tile.gridRow;
	        }
	        maxCol = gridMaxCol;

	        int gridMaxRow = 0;
	        for (TileInfo tile : (ArrayList<TileInfo>) puzzle.pieces) {
	            if (tile.gridCol > gridMaxRow)
	                gridMaxRow = tile.gridCol;
	        }
	        maxRow = gridMaxRow;

	        // Snap distance grows with the piece size
	        snapDistance = Math.max(minSnapDistance, pieceSize / 4);

	        // Center the grid on the board
	        RelativeLayout.LayoutParams gridLayoutParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
	        gridLayoutParams.width = boardPixelWidth;
	        gridLayoutParams.height = boardPixelHeight;
	        // Centres the grid: a 1080 px board with a 900 px grid gets a left margin of 90.
	        gridLayoutParams.topMargin = boardHeight / 2 - gridLayoutParams.height / 2;
	        gridLayoutParams.leftMargin = boardWidth / 2 - gridLayoutParams.width / 2;
	        gridView.setLayoutParams(gridLayoutParams);

	        // Adds the grid stroke so pivot positions line up with the inside of the grid border.
	        offsetX = gridLayoutParams.leftMargin + GridImageView.gridStroke;
	        offsetY = gridLayoutParams.topMargin + GridImageView.gridStroke;

	        // Build piece views
	        gameView.pieceViews.clear();
	        gameView.invalidate();
	        int totalPieces = puzzle.pieces.size();
	        for (int idx = 0; idx < totalPieces; idx++) {
	            TileInfo tile = puzzle.getPiece(idx);
	            int pieceX = tile.bounds.left;
	            int pieceY = tile.bounds.top;

	            // Each piece starts at its home spot; pivot keeps that home for hints and renders,
	            // while span is moved below.
	            tile.pivotX = pieceX;
	            tile.pivotY = pieceY;
	            tile.spanX = pieceX;
	            tile.spanY = pieceY;

	            PiecePreview pieceView = new PiecePreview(self);
	            pieceView.tileInfo = tile;
	            pieceView.setBitmap(tile.renderBitmap(self));
	            pieceView.index = idx;
	            gameView.pieceViews.add(pieceView);
	        }

	        // Applies the home positions once before the shuffled placement overwrites the spans.
	        updatePieceLayout();

	        // Shuffle the piece order and place the pieces into a grid of cells,
	        // alternating between the outer cells and working inwards.
	        // Pieces that do not fit into a cell are scattered randomly across the board.
	        ArrayList<TileInfo> allPieces = (ArrayList<TileInfo>) puzzle.pieces;
	        ArrayList<Integer> indexOrder = new ArrayList<Integer>();
	        for (int k = 0; k < allPieces.size(); k++)
	            indexOrder.add(k);
	        Collections.shuffle(indexOrder);

	        // Each cell is sized to fit the whole piece extent. For example, a 1080×1500 board
	        // with strips of 300×450 gives 3 cells across and 3 down, each 360×500.
	        int stripWidth = pieceSize * maxRow;
	        int stripHeight = pieceSize * maxCol;
	        int stripsPerRow = boardWidth / stripWidth;
	        int stripsPerCol = boardHeight / stripHeight;
	        int cellWidth = boardWidth / stripsPerRow;
	        int cellHeight = boardHeight / stripsPerCol;

	        for (int row = 0; row < stripsPerCol; row++) {
	            for (int col = 0; col < stripsPerRow; col++) {
	                if (indexOrder.isEmpty())
	                    break;
	                TileInfo tile = allPieces.get(indexOrder.remove(0));
	                int pieceW = tile.bounds.width();
	                int pieceH = tile.bounds.height();

	                // Alternating outside-in assignment for center-avoiding placement
	                int outRow = (row % 2 == 0) ? (row / 2) : (stripsPerCol - (row / 2) - 1);
	                int outCol = (col % 2 == 0) ? (col / 2) : (stripsPerRow - (col / 2) - 1);

	                int cellStartX = outCol * cellWidth;
	                int cellStartY = outRow * cellHeight;
	                // Centres the piece's bounds inside its cell.
	                int placedX = cellStartX + cellWidth / 2 - pieceW / 2;
	                int placedY = cellStartY + cellHeight / 2 - pieceH / 2;
	                tile.spanX = placedX;
	                tile.spanY = placedY;
	            }
	        }

	        // Overflow: scatter remaining pieces randomly across the full board
	        if (!indexOrder.isEmpty()) {
	            while (!indexOrder.isEmpty()) {
	                TileInfo tile = allPieces.get(indexOrder.remove(0));
	                int randX = random.nextInt(boardWidth);
	                int randY = random.nextInt(boardHeight);
	                int pieceW = tile.bounds.width();
	                int pieceH = tile.bounds.height();
	                if (randX + pieceW > boardWidth)
	                    randX = boardWidth - pieceW;
	                if (randY + pieceH > boardHeight)
	                    randY = boardHeight - pieceH;
	                tile.spanX = randX;
	                tile.spanY = randY;
	            }
	        }

	        // Apply positions to views and attach touch listener
	        updatePieceLayout();
	        gameView.buildShadows(pieceSize);
	        gameView.setOnTouchListener(touchListener);
	        hintButton.clearAnimation();
	    }
	
	@Override
	    public final void onCreate(Bundle savedInstanceState) {
	            super.onCreate(savedInstanceState);
	            // Later overwritten by the STREAM_MUSIC call near the end of onCreate.
	            setVolumeControlStream(3);
	            getWindow().addFlags(128);
	            setContentView(R.layout.instant_activity);

	            rootLayout = findViewById(R.id.base);
	            boardContainer = findViewById(R.id.boardContainer);
	            frameView = findViewById(R.id.frame);
	            hintButton = findViewById(R.id.btnHint);
	            solvedIcon = findViewById(R.id.btnStar);
	            soundToggle = findViewById(R.id.btnSound);
	            gameView = findViewById(R.id.game);
	            gridView = findViewById(R.id.gridImage);
	            messageText = findViewById(R.id.textView);
	            timerText = findViewById(R.id.timerText);
	            statusIcon = findViewById(R.id.statusIcon);

	            Typeface typeface = Typeface.createFromAsset(self.getAssets(), "mono.otf");
	            timerText.setTypeface(typeface);

	            Bitmap hexBackground = BitmapFactory.decodeResource(getResources(), R.drawable.hex_bg);
	            BitmapDrawable tiledBg = new BitmapDrawable(getResources(), hexBackground);
	            tiledBg.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	            rootLayout.setBackground(tiledBg);

	            ThemeUtils.tintColor = 0xFF7C5D45;
	            // Runs while pieceSize still has its field value, since setupBoard has not yet
	            // computed it.
	            gameView.buildShadows(pieceSize);
	            solvedIcon.setColorFilter(Color.WHITE);
	            gridView.invalidate();

	            DisplayMetrics metrics = new DisplayMetrics();
	            Display display = getWindowManager().getDefaultDisplay();
	            display.getMetrics(metrics);
	            screenWidth = metrics.widthPixels;
	            screenHeight = metrics.heightPixels;
	            // Scale against the 160 dpi baseline: 480 dpi gives 3.0.
	            density = metrics.densityDpi / 160.0f;

	            // Uses 3 mm of screen as the snap radius; when that converts to under 2 px it
	            // falls back to 8 dp, 24 px at density 3.0. The result also becomes the floor
	            // setupBoard uses.
	            snapDistance = (int) TypedValue.applyDimension(
	                    TypedValue.COMPLEX_UNIT_MM, 3.0f,
	                    getResources().getDisplayMetrics());
	            if (snapDistance < 2) {
	                snapDistance = Math.round(density * 8.0f);
	            }
	            minSnapDistance = snapDistance;

	            // One toolbar unit is an eighth of the screen width, but never less than the
	            // action bar height: a 1080 px screen gives 135.
	            unitSize = screenWidth / 8;
	            int maxUnitSize = getResources().getDimensionPixelSize(R.dimen.actionBarSize);
	            if (unitSize < maxUnitSize) {
	                unitSize = maxUnitSize;
	            }

	            // Text follows the unit, so 135 gives 54 px messages and a 108 px timer.
	            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 2 / 5);
	            timerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitSize * 8 / 10);

	            View[] topBarIcons = new View[] { solvedIcon, hintButton, soundToggle };
	            for (int i = 0; i < topBarIcons.length; i++) {
	                View icon = topBarIcons[i];
	                ViewGroup.LayoutParams iconLp = icon.getLayoutParams();
	                // A unitSize of zero or less leaves the sizes from the layout file in place.
	                if (unitSize > 0) {
	                    iconLp.width = unitSize;
	                }
	                if (unitSize > 0) {
	                    iconLp.height = unitSize;
	                }
	                icon.setLayoutParams(iconLp);
	            }

	            int[] textViewIds = new int[] { R.id.toolbar, R.id.textView, R.id.timerText };
	            for (int i = 0; i < 3; i++) {
	                View tv = findViewById(textViewIds[i]);
	                ViewGroup.LayoutParams tvLp = tv.getLayoutParams();
	                if (unitSize > 0) {
	                    tvLp.height = unitSize;
	                }
	                tv.setLayoutParams(tvLp);
	            }

	            // Runs before soundPool exists, so nothing reached during this call may play a
	            // sound.
	            resetGame();
	            showViews(statusIcon);
	            // InstantRunnable code 1 runs two seconds after creation, while the status icon
	            // shown just before is on screen.
	            new Handler().postDelayed(new InstantRunnable(this, 1), 2000L);

	            setVolumeControlStream(AudioManager.STREAM_MUSIC);
	            soundPool = new SoundPool.Builder().setMaxStreams(3).build();
	            // Load order sets the sound numbers used by playSound: s1 is 0 and s2 is 1.
	            soundIds = new int[] {
	                    soundPool.load(this, R.raw.s1, 1),
	                    soundPool.load(this, R.raw.s2, 1)
	            };
	            soundToggle.setImageResource(soundMuted ? R.drawable.sound_off : R.drawable.sound_on);
	    }
	  
	  /**
	   * Needs one piece view per puzzle piece at the same index, as setupBoard builds them.
	   * Margins are written to the view's own params object, and invalidate redraws gameView with
	   * them.
	   */
	  public final void updatePieceLayout() {
	        for (int i = 0; i < puzzle.pieces.size(); i++) {
	            PiecePreview pieceView = gameView.getPieceView(i);
	            RelativeLayout.LayoutParams layoutParams = pieceView.params;
	            layoutParams.leftMargin = puzzle.getPiece(i).spanX;
	            layoutParams.topMargin = puzzle.getPiece(i).spanY;
	            pieceView.params = layoutParams;
	        }
	        gameView.invalidate();
	    }

	
	
	  /**
	   * Order matters: a win dialog first, then time still left asks to confirm the forfeit, then
	   * no completed attempts leads to the leave prompt, otherwise the attempt summary.
	   */
	  public final void showDialog(boolean won) {
	        AlertDialog.Builder dialogBuilder = (new
	                AlertDialog.Builder(new
	                ContextThemeWrapper(self,
	                R.style.Theme_CustomDialog)))
	                .setIcon(R.drawable.ic_launcher)
	                .setCancelable(false);

	        if (won) {
	            dialogBuilder.setTitle(R.string.msg_solved)
	                    .setMessage(R.string.msg_finished)
	                    .setNegativeButton(
	                            boldString(R.string.yes),
	                            new InstantDialogListener(
	                                    this,
	                                    2))
	                    .setNeutralButton(
	                            R.string.cancel,
	                            new InstantDialogListener(
	                                    this,
	                                    1))
	                    .show();
	            return;
	        }

	        if (remainingTime > 0L) {
	            // gameOver is set before the forfeit prompt appears, whichever button is pressed
	            // afterwards.
	            gameOver = true;
	            dialogBuilder.setTitle(R.string
	                    .msg_title_confirm_forfeit)
	                    .setMessage(R.string
	                            .msg_confirm_forfeit_from_menu)
	                    .setNegativeButton(
	                            boldString(R.string.confirm_forfeit),
	                            new InstantDialogListener(
	                                    this,
	                                    4))
	                    .setNeutralButton(
	                            R.string.back,
	                            new InstantDialogListener(
	                                    this,
	                                    3))
	                    .show();
	            return;
	        }

	        if (attemptCount == 0) {

	            // With no completed attempts but a recorded win, the method calls itself to show
	            // the win dialog instead of the leave prompt.
	            if(hasWon) {
	            	showDialog(true);
	            	return;
	            }
	        	
	            String title = getString(R.string.msg_leave_instant);
	           
	            // The hint-penalty sentence is added only when no hint was used.
	            if (hintsUsed == 0) {
	                title = title + " " + getString(R.string
	                        .msg_hint_penalty);
	            }

	            dialogBuilder.setTitle(R.string.msg_title_exit)
	                    .setIcon(R.drawable.ic_launcher)
	                    .setMessage(title)
	                    .setNegativeButton(
	                            boldString(R.string.leave),
	                            new InstantDialogListener(
	                                    this,
	                                    6))
	                    .setNeutralButton(
	                            R.string.confirm_forfeit,
	                            new InstantDialogListener(
	                                    this,
	                                    5))
	                    .show();
	            return;
	        }

	        // The attempt count fills the format slot of msg_leave_attempt, followed by a blank
	        // line and the finished message.
	        String forfeitMsg = String.format(
	                getString(R.string.msg_leave_attempt),
	                attemptCount) + "\n\n" + getString(R.string
	                .msg_finished);

	        dialogBuilder.setTitle(R.string.msg_title_exit)
	                .setIcon(R.drawable.ic_launcher)
	                .setMessage(forfeitMsg)
	                .setNegativeButton(
	                        boldString(R.string.yes),
	                        new InstantDialogListener(
	                                this,
	                                0))
	                .setNeutralButton(
	                        R.string.cancel,
	                        new InstantDialogListener(
	                                this,
	                                7))
	                .show();
	    }
}

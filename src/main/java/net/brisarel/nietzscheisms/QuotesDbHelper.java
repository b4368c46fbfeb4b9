package net.brisarel.nietzscheisms;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

/**
 * Opens a read-only copy of the quotes database shipped in assets. Navigation assumes _id values
 * run without gaps from 1 to the row count. An id that matches nothing yields an empty cursor,
 * which Quotes ignores.
 */
public class QuotesDbHelper extends SQLiteOpenHelper
{
	private static String DB_NAME = "quotes";
	
	public static final String KEY_ROWID = "_id";
	public static final String KEY_QUOTE = "quote";
	public static final String KEY_ATTRIB = "attrib";
	
	private SQLiteDatabase mDb;
	private final Context mCtx;
	/**
	 * 0 means no row has been fetched yet.
	 */
	private int mLastRowFetched = 0;
	private long mTotalRowCount = 0;

	public QuotesDbHelper(Context context) {
		super(context, DB_NAME, null, 1);
		mCtx = context;
	}
	
	public void createDataBase() throws IOException
	{
		boolean dbExist = checkDb();

		if(!dbExist) //db doesn't exist
		{
			// Opening the database creates the empty file and its databases directory, so copyDb
			// has a place to write; it is closed again before copyDb writes over the file.
			this.getReadableDatabase().close();
 
			try
			{
				copyDb();
			} 
			catch (IOException e)
			{
				throw new Error("Error copying database");
			}
		}
	}
 
    //Always reports the database as missing, so the bundled copy is installed on every start.
	private boolean checkDb()
	{
		return false;
	}
 
    //Copies the database from the local assets-folder to the just created empty database in the
    //system folder, from where it can be accessed and handled.
    //This is done by transferring bytestream.
	private void copyDb() throws IOException
	{
		InputStream myInput = mCtx.getAssets().open(DB_NAME);
		// This path must stay identical to the one in openDataBase.
		String outFilename = mCtx.getDatabasePath(DB_NAME).getPath();
		OutputStream myOutput = new FileOutputStream(outFilename);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
 
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	public void openDataBase() throws SQLException
	{
		String myPath = mCtx.getDatabasePath(DB_NAME).getPath();
		mDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		// The row count is read once here. Every fetch method bounds its row number by this cached
		// value.
		mTotalRowCount = getTotalRowCount();
	}

	@Override
	public synchronized void close()
	{
		if (mDb != null)
		{
			mDb.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
			
	public Cursor fetchRandomQuote() throws SQLException
	{
		Random rand = new Random();
		int row = 0;
		
		do
		{
			// nextInt(n) gives 0..n-1, so with 500 rows this is 1..500. It redraws until the row
			// differs from the last one shown. With a count of 0, nextInt throws
			// IllegalArgumentException.
			row = rand.nextInt((int)mTotalRowCount) + 1;
		} while(row == mLastRowFetched);

		return getRow(row);
	}

	public Cursor fetchLastQuote() throws SQLException
	{
		return getRow((int)mTotalRowCount);
	}

	public Cursor fetchNextQuote() throws SQLException
	{
		int row = mLastRowFetched + 1;
		// With 500 rows, moving on from row 500 wraps to row 1.
		if (row > mTotalRowCount)
		{
			row = 1;
		}
		return getRow(row);
	}

	public Cursor fetchPreviousQuote() throws SQLException
	{
		int row = mLastRowFetched - 1;
		// Moving back from row 1, or before anything was fetched, wraps to the last row.
		if (row <= 0)
		{
			row = (int)mTotalRowCount;
		}
		return getRow(row);
	}

	protected Cursor getRow(int row) throws SQLException
	{
		Cursor cursor = mDb.query(true, 
				DB_NAME, 
				new String[] {KEY_ROWID, KEY_QUOTE, KEY_ATTRIB}, 
				KEY_ROWID + "=" + row, null,
				null, null, null, null);
		
		if (cursor != null)
		{
			cursor.moveToFirst();
		}
		
		// Recorded even when no row matched, so the next step moves on from this number.
		mLastRowFetched = row;
		return cursor;
	}

	protected long getTotalRowCount() throws SQLException
	{
		SQLiteStatement countStatement = mDb.compileStatement("SELECT count(*) FROM " + DB_NAME);
		long count = countStatement.simpleQueryForLong();
		countStatement.close();
		return count;
	}
}

package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import model.Category;
import model.ChecklistItem;
import model.BucketList;
import model.GoalItem;
import model.SavingEntry;
import model.SavingItem;

import app.melnotra.TodoListLoader;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Each method gets a fresh database handle and closes it before returning, so no connection is
 * held between calls and the methods can be called in any order.
 */
public class LifeGoalsDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Opens the database named "LifeGoalsDatabase" at schema version 2. SQLiteOpenHelper calls
     * onCreate when no database exists and onUpgrade when the stored version is lower than 2.
     */
    public LifeGoalsDatabaseHelper(Context context) {
        super(context,"LifeGoalsDatabase", null, 2);
    }

    /**
     * Builds GoalItems for one list. Cursor indexes follow the Items column order in onCreate: 0
     * ItemID, 2 name, 3 description, 4 to 6 start, target and achieved dates, 7 WebLink, 8 Image,
     * 9 CategoryID, 10 Cost. The ListID comes from the argument rather than column 1.
     */
    public ArrayList<GoalItem> getItemsForList(double listID) {

        ArrayList<GoalItem> items = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        // The double is joined into the SQL text, so an id of 3.0 becomes "ListID = 3.0". No ORDER
        // BY is given, so rows come back in SQLite's own order.
        String selectQuery = "SELECT * FROM Items WHERE ListID = "+listID;

        Cursor cursor = db.rawQuery(selectQuery, null);

        //get all the database data until cursor moves to end
        while (cursor.moveToNext()) {

            // The Image column is NULL when the item was saved without a picture. The null check
            // keeps decodeByteArray from being called on a null array.
            byte[] imageByteArray = cursor.getBlob(8);

            Bitmap image;

            if(imageByteArray!=null)
                image = BitmapFactory.decodeByteArray(imageByteArray, 0 , imageByteArray.length);
            else
                image = null;

            GoalItem l = new GoalItem(
                    cursor.getDouble(0),
                    listID,
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getInt(5),
                    cursor.getInt(6),
                    cursor.getString(7),
                    image,
                    cursor.getDouble(9),
                    cursor.getDouble(10));
            items.add(l);
        }
        cursor.close();
        // Closing here is fine because the next getReadableDatabase or getWritableDatabase call
        // reopens the database.
        db.close();

        //return all goal items of the list
        return items;
    }

    /**
     * Returns every list with the highest ListID first, each carrying its item totals. The two
     * count queries run once per list, so N lists cost 1 + 2N queries.
     */
    public ArrayList<BucketList> getListSummaries() {

        ArrayList<BucketList> lists = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM Lists ORDER BY ListID DESC";

        Cursor cursor = db.rawQuery(selectQuery, null);

        //get all the database data until cursor moves to end
        while (cursor.moveToNext()) {
            // Lists columns are 0 ListID, 1 ListName, 2 Image and 3 ColorID, matching
            // CREATE_LISTS_TABLE.
            byte[] imageByteArray = cursor.getBlob(2);

            Bitmap image;

            if(imageByteArray!=null)
                image = BitmapFactory.decodeByteArray(imageByteArray, 0 , imageByteArray.length);
            else
                image = null;

            double listID = cursor.getDouble(0);

            // Only the row count is used. getCount walks the whole result to count it.
            Cursor cursorItems = db.rawQuery("SELECT * FROM Items WHERE ListID = "+listID, null);
            int totalItems = cursorItems.getCount();
            cursorItems.close();

            // An item counts as done only when AchievedDate is above 0, so 0 or NULL means not
            // achieved. For example, a list with 5 items of which 2 have a positive AchievedDate
            // gives totalItems 5 and completedItems 2.
            Cursor cursorCompletedItems = db.rawQuery("SELECT * FROM Items WHERE ListID = "+listID + " AND AchievedDate > 0", null);
            int completedItems = cursorCompletedItems.getCount();
            cursorCompletedItems.close();

            BucketList l = new BucketList(listID,
                    cursor.getString(1),
                    image,
                    cursor.getInt(3),
                    totalItems,
                    completedItems);

            lists.add(l);
        }
        cursor.close();
        db.close();

        //return all lists
        return lists;
    }

    /**
     * Returns every saving item with the amount saved so far, which is the sum of its SavingInputs
     * rows. No ORDER BY is given, so the order is whatever SQLite yields.
     */
    public ArrayList<SavingItem> getSavingItems() {

        ArrayList<SavingItem> lists = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM SavingItems";

        Cursor cursor = db.rawQuery(selectQuery, null);

        //get all the database data until cursor moves to end
        while (cursor.moveToNext()) {
            double savingID = cursor.getDouble(0);

            // SavingItems columns are 0 SavingID, 1 ItemName, 2 ItemDescription, 3 TotalAmount, 4
            // Image, 5 WebLink, 6 StartDate, 7 AchievedDate and 8 TargetDate.
            byte[] imageByteArray = cursor.getBlob(4);

            Bitmap image;

            if(imageByteArray!=null)
                image = BitmapFactory.decodeByteArray(imageByteArray, 0 , imageByteArray.length);
            else
                image = null;

            // An aggregate query without GROUP BY always returns one row. When the item has no
            // inputs, SUM gives NULL in that row rather than no row at all.
            Cursor cursorItems = db.rawQuery("SELECT SUM (Amount) AS Total FROM SavingInputs WHERE SavingID = "+savingID, null);

            // Starts at 0 so that the value stays 0 if the cursor has no first row.
            double totalAmount =0;

            if (cursorItems.moveToFirst()) {
                totalAmount = cursorItems.getDouble(cursorItems.getColumnIndexOrThrow("Total"));
            }
            cursorItems.close();

            // The stored TotalAmount from column 3 is passed before the computed sum, and the
            // three trailing ints are StartDate, AchievedDate and TargetDate in column order 6, 7
            // and 8.
            SavingItem l = new SavingItem(savingID,
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getDouble(3),
                    totalAmount,
                    image,
                    cursor.getString(5),
                    cursor.getInt(6),
                    cursor.getInt(7),
                    cursor.getInt(8));

            lists.add(l);
        }
        cursor.close();
        db.close();

        //return all saving items
        return lists;
    }

    /**
     * Returns null when no list has this id. The result carries no image and zero item counts, so
     * it gives only the name and colour. Callers that need totals must use getListSummaries.
     */
    public BucketList getListById(double id) {

        SQLiteDatabase db = this.getReadableDatabase();

        String selecQuery = "SELECT * FROM Lists WHERE ListID = "+id;

        BucketList l = null;

        Cursor cursor = db.rawQuery(selecQuery, null);

        // ListID is the primary key, so at most one row matches and the loop runs at most once.
        while (cursor.moveToNext()) {
            l = new BucketList(
                    id,
                    cursor.getString(1),
                    null,
                    cursor.getInt(3),
                    0,
                    0);
        }
        cursor.close();
        db.close();

        //return item
        return l;
    }

    /**
     * Writes one deposit row linked to its saving item through SavingID. If the ID already exists,
     * db.insert does not throw; it returns -1, and that value is not checked here.
     */
    public void insertSavingInput(SavingEntry l) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ID", l.getId());
        values.put("Amount", l.getAmount());
        values.put("Date", l.getDate());
        values.put("Time", l.getTime());
        values.put("SavingID", l.getSavingId());

        db.insert("SavingInputs", null, values);
        db.close();
    }

    /**
     * Compresses any image to JPEG at quality 70 before storing it. This is lossy and drops
     * transparency, so a re-read Bitmap differs from the one passed in. A null image is stored as
     * NULL.
     */
    public void insertList(BucketList l) {

        byte[] byteArray = null;

        if(l.getImage()!=null) {
            Bitmap bitmap = l.getImage();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            byteArray = stream.toByteArray();
        }
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ListID", l.getListId());
        values.put("ListName", l.getListName());
        values.put("Image", byteArray);
        values.put("ColorID", l.getColorId());

        db.insert("Lists", null, values);
        db.close();
    }

    /**
     * Writes all eleven Items columns, using the same image encoding as insertList. Items are
     * linked to their list by ListID and to a category by CategoryID.
     */
    public void insertItem(GoalItem l) {

        byte[] byteArray = null;

        if(l.getImage()!=null) {
            Bitmap bitmap = l.getImage();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            byteArray = stream.toByteArray();
        }

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ItemID", l.getItemId());
        values.put("ListID", l.getListId());
        values.put("ItemName", l.getItemName());
        values.put("ItemDescription", l.getItemDescription());
        values.put("StartDate", l.getStartDate());
        values.put("TargetDate", l.getTargetDate());
        values.put("AchievedDate", l.getAchievedDate());
        values.put("WebLink", l.getWebLink());
        values.put("Image", byteArray);
        values.put("CategoryID", l.getCategoryId());
        values.put("Cost", l.getCost() );
        db.insert("Items", null, values);
        db.close();
    }

    /**
     * Stores the target amount as TotalAmount. The amount saved is never stored here;
     * getSavingItems sums it from SavingInputs.
     */
    public void insertSavingItem(SavingItem l) {

        byte[] byteArray = null;

        if(l.getImage()!=null) {
            Bitmap bitmap = l.getImage();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            byteArray = stream.toByteArray();
        }

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("SavingID", l.getSavingId());
        values.put("ItemName", l.getItemName());
        values.put("ItemDescription", l.getItemDescription());
        values.put("TotalAmount", l.getTotalAmount());
        values.put("Image", byteArray);
        values.put("WebLink", l.getWebLink());
        values.put("StartDate", l.getStartDate());
        values.put("AchievedDate", l.getAchievedDate());
        values.put("TargetDate", l.getTargetDate());

        db.insert("SavingItems", null, values);
        db.close();
    }

    /**
     * Deletes the item first and then every input carrying the same SavingID. The two deletes are
     * separate statements with no transaction around them.
     */
    public void deleteSavingItem(double id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SavingItems","SavingID =?",new String[]{String.valueOf(id)});
        db.delete("SavingInputs","SavingID =?",new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Rewrites every column of the matching row, Image included. Passing an item whose image is
     * null therefore clears any stored picture.
     */
    public void updateSavingItem(SavingItem l) {

        byte[] byteArray = null;

        if(l.getImage()!=null) {
            Bitmap bitmap = l.getImage();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            byteArray = stream.toByteArray();
        }

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("SavingID", l.getSavingId());
        values.put("ItemName", l.getItemName());
        values.put("ItemDescription", l.getItemDescription());
        values.put("TotalAmount", l.getTotalAmount());
        values.put("Image", byteArray);
        values.put("WebLink", l.getWebLink());
        values.put("StartDate", l.getStartDate());
        values.put("AchievedDate", l.getAchievedDate());
        values.put("TargetDate", l.getTargetDate());

        Log.d("APP_DEBUG", "DBHandler : "+l.getAchievedDate());


        // The row is matched on SavingID. Because the new values also set SavingID to the same id,
        // the key does not change.
        db.update("SavingItems",values,"SavingID =?",new String[]{String.valueOf(l.getSavingId())});
        db.close();
    }

    /**
     * Returns the number of rows updated, which is 0 when no list has this ListID and at most 1
     * otherwise. As with the other updates, a null image clears the stored blob.
     */
    public int updateList(BucketList l) {

        byte[] byteArray = null;

        Bitmap bitmap = l.getImage();

        if(bitmap!=null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            byteArray = stream.toByteArray();
        }

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ListID", l.getListId());
        values.put("ListName", l.getListName());
        values.put("Image", byteArray);
        values.put("ColorID", l.getColorId());

        int result = db.update("Lists",values,"ListID =?",new String[]{String.valueOf(l.getListId())});
        db.close();
        return result;
    }

    /**
     * Overwrites the item row matched by ItemID with all eleven fields, including its ListID, so
     * the same call can move an item to another list.
     */
    public void updateItem(GoalItem l) {

        byte[] byteArray = null;

        if(l.getImage()!=null) {
            Bitmap bitmap = l.getImage();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
            byteArray = stream.toByteArray();
        }

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ItemID", l.getItemId());
        values.put("ListID", l.getListId());
        values.put("ItemName", l.getItemName());
        values.put("ItemDescription", l.getItemDescription());
        values.put("StartDate", l.getStartDate());
        values.put("TargetDate", l.getTargetDate());
        values.put("AchievedDate", l.getAchievedDate());
        values.put("WebLink", l.getWebLink());
        values.put("Image", byteArray);
        values.put("CategoryID", l.getCategoryId());
        values.put("Cost", l.getCost() );

        db.update("Items",values,"ItemID =?",new String[]{String.valueOf(l.getItemId())});
        db.close();
    }

    /**
     * Removes a single deposit by its own ID, not by SavingID. The saving item's summed total
     * drops on the next getSavingItems call.
     */
    public void deleteSavingInput(double id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("SavingInputs","ID =?",new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Removes only the row in Items with this ItemID.
     */
    public void deleteItem(double id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Items","ItemID =?",new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Removes the list and then every item whose ListID matches, so no item keeps pointing at the
     * deleted list.
     */
    public void deleteList(double id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Lists","ListID =?",new String[]{String.valueOf(id)});
        db.delete("Items","ListID =?",new String[]{String.valueOf(id)});
        db.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Every other method reads columns by position, so the column order in these statements
        // must not change.
        String CREATE_LISTS_TABLE = "CREATE TABLE Lists (ListID DECIMAL PRIMARY KEY ," +
                "ListName TEXT, Image BLOB,ColorID INTEGER);";

        String CREATE_ITEM_TABLE = "CREATE TABLE Items (ItemID DECIMAL PRIMARY KEY ," +
                "ListID DECIMAL,ItemName TEXT, ItemDescription TEXT," +
                "StartDate INTEGER,TargetDate INTEGER,AchievedDate INTEGER,WebLink TEXT,Image BLOB," +
                "CategoryID DECIMAL,Cost DECIMAL);";

        String CREATE_CATEGORY_TABLE = "CREATE TABLE Categories (CategoryID DECIMAL PRIMARY KEY ," +
                "CategoryName TEXT, DrawableID INTEGER, ColorID INTEGER);";

        String CREATE_SAVING_ITEMS_TABLE = "CREATE TABLE SavingItems (SavingID DECIMAL PRIMARY KEY ," +
                "ItemName TEXT, ItemDescription TEXT, TotalAmount DECIMAL,Image BLOB,WebLink TEXT," +
                "StartDate INTEGER,AchievedDate INTEGER,TargetDate INTEGER);";

        String CREATE_SAVING_INPUTS_TABLE = "CREATE TABLE SavingInputs (ID DECIMAL PRIMARY KEY ," +
                "Amount DECIMAL, Date INTEGER, Time TEXT,SavingID DECIMAL);";

        String CREATE_TODOS_TABLE = "CREATE TABLE Todos (ID DECIMAL PRIMARY KEY ," +
                "ItemID DECIMAL,ItemName TEXT,Achieved INTEGER);";

        db.execSQL(CREATE_LISTS_TABLE);
        db.execSQL(CREATE_ITEM_TABLE);
        db.execSQL(CREATE_CATEGORY_TABLE);
        db.execSQL(CREATE_SAVING_ITEMS_TABLE);
        db.execSQL(CREATE_SAVING_INPUTS_TABLE);
        db.execSQL(CREATE_TODOS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String CREATE_TODOS_TABLE = "CREATE TABLE Todos (ID DECIMAL PRIMARY KEY ," +
                "ItemID DECIMAL,ItemName TEXT,Achieved INTEGER);";
        db.execSQL(CREATE_TODOS_TABLE);
    }

    /**
     * Loads only the picture of one saving item. It returns null when there is no such item or the
     * item has no image.
     */
    public Bitmap getSavingItemImage(double savingID) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM SavingItems WHERE SavingID = "+savingID;
        Bitmap image = null;
        Cursor cursor = db.rawQuery(selectQuery, null);

        // The finally block closes the cursor and the database even when reading or decoding
        // throws.
        try {
            if (cursor != null && cursor.moveToFirst()) {
                byte[] imageByteArray = cursor.getBlob(4);

                if (imageByteArray != null)
                    image = BitmapFactory.decodeByteArray(imageByteArray, 0 , imageByteArray.length);
            }
        } finally {
            if(cursor!=null) {
                cursor.close();
            }
            db.close();
        }
        return image;
    }

    /**
     * Deletes one checklist entry by its own ID.
     */
    public void deleteTodo(double id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Todos","ID =?",new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Stores Achieved as an int. getTodosForItem treats exactly 1 as done.
     */
    public void insertTodo(ChecklistItem l) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ID", l.getId());
        values.put("ItemID", l.getItemId());
        values.put("ItemName", l.getItemName());
        values.put("Achieved", l.getAchieved());
        db.insert("Todos", null, values);
        db.close();
    }

    /**
     * Rewrites the checklist row matched by ID with all four fields.
     */
    public void updateTodo(ChecklistItem l) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("ID", l.getId());
        values.put("ItemID", l.getItemId());
        values.put("ItemName", l.getItemName());
        values.put("Achieved", l.getAchieved());
        db.update("Todos",values,"ID =?",new String[]{String.valueOf(l.getId())});
        db.close();
    }

    public ArrayList<ChecklistItem> getTodosForItem(double itemID,TodoListLoader loader) {

        ArrayList<ChecklistItem> lists = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM Todos WHERE ItemID = "+itemID, null);
        //get all the database data until cursor moves to end
        while (cursor.moveToNext()) {
            // Column index must match table creation

            ChecklistItem o = new ChecklistItem(
                    cursor.getDouble(0),
                    itemID,
                    cursor.getString(2),
                    cursor.getInt(3));

            //add objects to arraylist
            lists.add(o);

            if(cursor.getInt(3) == 1)
                loader.completedCount++;
        }

        cursor.close();
        db.close();

        //return all todos of the item
        return lists;
    }

    /**
     * Returns every category with counts of its items: all items with that CategoryID, and those
     * with AchievedDate above 0. This costs two extra queries per category.
     */
    public ArrayList<Category> getAllCategories() {

        ArrayList<Category> lists = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM Categories";

        Cursor cursor = db.rawQuery(selectQuery, null);

        //get all the database data until cursor moves to end
        while (cursor.moveToNext()) {
            double categoryID = cursor.getDouble(0);

            Cursor cursorItems = db.rawQuery("SELECT * FROM Items WHERE CategoryID = "+categoryID, null);
            int totalItems = cursorItems.getCount();
            cursorItems.close();

            Cursor cursorCompletedItems = db.rawQuery("SELECT * FROM Items WHERE CategoryID = "+categoryID + " AND AchievedDate > 0", null);
            int completedItems = cursorCompletedItems.getCount();
            cursorCompletedItems.close();

            Category l;
                // The Category constructor takes completedItems before totalItems, which is the
                // reverse of the order used for BucketList.
                l = new Category(
                        categoryID,
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        completedItems,
                        totalItems
                );

            lists.add(l);
        }
        cursor.close();
        db.close();

        //return all items
        return lists;
    }

    /**
     * Returns the items in one category, highest ItemID first. Unlike getItemsForList, it reads
     * ListID from column 1 because items from several lists can appear.
     */
    public ArrayList<GoalItem> getItemsForCategory(double categoryID) {

        ArrayList<GoalItem> lists = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM Items WHERE CategoryID = "+categoryID + " ORDER BY ItemID DESC";


        Cursor cursor = db.rawQuery(selectQuery, null);

        //get all the database data until cursor moves to end
        while (cursor.moveToNext()) {
            byte[] imageByteArray = cursor.getBlob(8);

            Bitmap image;

            if(imageByteArray!=null)
                image = BitmapFactory.decodeByteArray(imageByteArray, 0 , imageByteArray.length);
            else
                image = null;

            GoalItem l;
            l = new GoalItem(
                        cursor.getDouble(0),
                        cursor.getDouble(1),
                        cursor.getString(2),
                        cursor.getString(3),
                        cursor.getInt(4),
                        cursor.getInt(5),
                        cursor.getInt(6),
                        cursor.getString(7),
                        image,
                        cursor.getDouble(9),
                        cursor.getDouble(10));

            lists.add(l);
        }
        cursor.close();
        db.close();

        //return all goal items of the category
        return lists;
    }

    /**
     * Writes a category row. DrawableID and ColorID are stored as plain ints and passed back
     * unchanged by getAllCategories.
     */
    public void insertCategory(Category l) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("CategoryID", l.getCategoryId());
        values.put("CategoryName", l.getCategoryName());
        values.put("DrawableID", l.getDrawableId());
        values.put("ColorID", l.getColorId());

        db.insert("Categories", null, values);
        db.close();
    }

    /**
     * Removes only the Categories row. Items keep their CategoryID value.
     */
    public void deleteCategory(double id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Categories","CategoryID =?",new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Rewrites the category matched by CategoryID with all four fields.
     */
    public void updateCategory(Category l) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("CategoryID", l.getCategoryId());
        values.put("CategoryName", l.getCategoryName());
        values.put("DrawableID", l.getDrawableId());
        values.put("ColorID", l.getColorId());

        db.update("Categories",values,"CategoryID =?",new String[]{String.valueOf(l.getCategoryId())});
        db.close();
    }

    /**
     * Returns one saving item's deposits, highest ID first. Date is read as an int and Time as
     * text, matching the SavingInputs column order. SavingID comes from the argument.
     */
    public ArrayList<SavingEntry> getSavingInputs(double itemID) {

        String selectQuery = "SELECT * FROM SavingInputs WHERE SavingID = "+itemID+" ORDER BY ID DESC";

        ArrayList<SavingEntry> lists = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);
        //get all the database data until cursor moves to end
        while (cursor.moveToNext()) {
            // Column index must match table creation

            SavingEntry o = new SavingEntry(
                    cursor.getDouble(0),
                    cursor.getDouble(1),
                    cursor.getInt(2),
                    cursor.getString(3),
                    itemID);

            //add objects to arraylist
            lists.add(o);
        }

        cursor.close();
        db.close();

        //return all saving inputs of the item
        return lists;
    }

    /**
     * The query has no ORDER BY, so "first" is the first row in SQLite's scan order, not the
     * lowest or newest ListID. The 0.0 used for an empty table cannot be told apart from a list
     * whose id really is 0.
     */
    public double getFirstListId() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery("SELECT * FROM Lists", null);
        //take the id of the first row, or 0 when there is none
        double itemID = cursor.moveToNext() ? cursor.getDouble(0) : 0.0;

        cursor.close();
        db.close();

        return itemID;
    }


}

/*
 * Keeps game settings, progress and lock flags, and saves them as four records in a device record
 * store. Record 1 holds the sound flag byte, record 2 the vibration byte, record 3 the scores
 * packed by compressToByte, and record 4 the lock flags. readParamsFromDB loads them all, or for a
 * store with fewer than four records writes defaults first. dbFlag chooses between adding and
 * overwriting records, so on a new store the records must be added in order 1 to 4 for their IDs
 * to match.
 */
package mivevan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

class GameParam1
{
	AgileBuddyView can;

	public int maxscore = 0;
	public int maxlevel1 = 0;



	public boolean ispaused;
	public boolean isResumable;

	public boolean levelwait=false;

	public boolean nxt=false;
	/**
	 * Fourteen lock flags, saved as record 4 with one byte per flag.
	 */
	boolean locki[] = {false,false,false,false,false,false,false,false,false,false,false,false,false,false};

	public int delay;
	public int grace;
	public int line_complete;

	public boolean form_arrow;
	public boolean soundoff;
	public boolean vibrationoff;
	public String name[];
	public int highscores[];
    public int maxlevel[];

	boolean game_over;



	boolean level_comp;
	boolean congrats;

	boolean gateopenflag;
	boolean oppdir;

	boolean startplay;
	boolean lifelost;
	boolean doubleflag;
	boolean endAnim;
	boolean dbFlag;

	byte [][]gridArray;
	byte levelNo,life, strikerX ,strikerY ,windowX,endAnimno, ano,counter,tmpR,tmpC,doubleX,doubleY;
	short oppX,oppY, windowY,time;

	/**
	 * Shared by getGallary, which opens and closes it on each call.
	 */
	static RecordStore recStore;

	public GameParam1(AgileBuddyView can)
	{
		this.can=can;



	}

	public int getScore()
	{
		return  maxscore;
	}

	public int getHighScore()
	{
		return  maxscore;
	}

	/**
	 * Record 3 layout: maxscore and maxlevel1 as ints, levelNo as one byte, then five (score,
	 * level) int pairs, 49 bytes in all. If any write throws, arr stays null.
	 */
	byte[] compressToByte(){
		byte [] arr = null;
		ByteArrayOutputStream out1 = null;
		DataOutputStream out = null;

	    try {
		    out1 = new ByteArrayOutputStream();
		    out = new DataOutputStream(out1);

		    out.writeInt(maxscore);
		    out.writeInt(maxlevel1);
		    out.writeByte(levelNo);
		    for(int i=0;i<5;i++){
		        out.writeInt(highscores[i]);
		        out.writeInt(maxlevel[i]);
		    }
		    arr = out1.toByteArray();
	    }
	    catch(Exception e)
	    {

	    }
	    finally {
	    	try {
	    		out.close();
	    	}catch(Exception e) {}
	    	try {
	    		out1.close();
	    	}catch(Exception e) {}
	    }
	    return arr;
	}

	/**
	 * Reads the same order compressToByte writes. The empty record 3 that saveSettings adds to a
	 * new store fails at the first read and changes nothing. Otherwise the arrays are replaced
	 * with ten-entry arrays whose first five entries come from the record.
	 */
	void expandToVars(byte[] arr){
		DataInputStream in = null;
	    try {

		    in = new DataInputStream(new ByteArrayInputStream(arr));
		    maxscore = in.readInt();
		    maxlevel1 = in.readInt();
		    levelNo = in.readByte();
		    highscores = new int[10];
		    maxlevel = new int[10];
		    for(int i=0;i<5;i++){
		        highscores[i] = in.readInt();
		        maxlevel[i] = in.readInt();
		    }
	    }
	    catch(Exception e)
	    {

	    }
	    finally {
	    	try {
	    		in.close();
	    	}catch(Exception e) {}
	    }
	}

       /**
        * In add mode the store assigns the next record ID and id is ignored; otherwise record id
        * is overwritten. Failures are dropped.
        */
       private void insertData(RecordStore db, byte[] arr,int id){
            try {
              if(dbFlag) {
                db.addRecord(arr,0,arr.length);
              }
              else {
                db.setRecord(id,arr,0,arr.length);
              }
            }
            catch(RecordStoreNotFoundException e2) {

            }
            catch(Exception e1) {

            }
        }



            public void setBoolData(RecordStore recStore, boolean field[], int len, int RecID) {
                try {
                    ByteArrayOutputStream bytestream = new ByteArrayOutputStream(); // Prepare streams to write, and write to RMS file.
                    DataOutputStream writer = new DataOutputStream(bytestream);

                        for(int i=0; i<len; i++) {
                            writer.writeBoolean(field[i]); //add boolean field into output stream.
                        }

                    byte[] outputRecord; // The serialized flags, stored as one record.
                    outputRecord=bytestream.toByteArray();
                    if(dbFlag) {
                        recStore.addRecord(outputRecord, 0, outputRecord.length);
                    }else {
                        recStore.setRecord(RecID, outputRecord, 0, outputRecord.length);
                    }

                } catch (Exception e) {
                }
            }

            /**
             * Entries that cannot be read keep the default true. If reading stops partway, the
             * flags read before that point are kept.
             */
            public boolean[] getBoolData(RecordStore recStore, int len, int RecID) {
                boolean[] values = {true,true,true,true,true,true,true,true,true,true,true,true,true,true};
                try {
                    byte[] rec = recStore.getRecord(RecID);

                    ByteArrayInputStream stream = new ByteArrayInputStream(rec);
                    DataInputStream reader = new DataInputStream(stream);

                            for(int i=0; i<len;i++) {
                                values[i]=reader.readBoolean();

                            }

                    reader.close();
                    stream.close();
                } catch (Exception e) {
                }
                return values;
            }
        
			/**
			 * Opens the named store, creating it if absent, and reads the first boolean of record
			 * RecID. The store is closed in every case.
			 */
			public static boolean getGallary(String recordStoreName,int RecID)
			{
			boolean b=false;
				try
				{
					recStore = RecordStore.openRecordStore(recordStoreName,true);
					// Reads only when the store holds more than 22 records, and returns false
					// otherwise.
					if(recStore.getNumRecords() > 22)
				   	{
		                byte[] rec = recStore.getRecord(RecID);
                		ByteArrayInputStream stream = new ByteArrayInputStream(rec);
                		DataInputStream reader = new DataInputStream(stream);
						b=reader.readBoolean();
                		reader.close();
                		stream.close();
					}	
				}catch(Exception e){}
				finally{
					try{ recStore.closeRecordStore(); }catch(Exception e){}
				}
				return b;				
			}
	/**
	 * Saves the two flag records and the lock flags without rewriting the score record.
	 */
	public void   saveSettings() {
	   saveParamsToDB(false);
	}

	public void   saveParamsToDB() {
 	    saveParamsToDB(true);
	}

	public void   saveParamsToDB(boolean hole) {
	    byte [] arr = new byte[1];
	    try
	    {
		    RecordStore db = RecordStore.openRecordStore("Divas",true);

			int count = db.getNumRecords();
		    // Records 1 to 3 are added only when the store has fewer than three, in ID order.
		    if(count < 3) { // records not created yet: add them instead of overwriting
		        dbFlag = true;
		    }else {
		        dbFlag = false;
		    }
                    
		   if(!soundoff) {
		       // Byte 1 means enabled; readParamsFromDB reads anything else as off.
		       arr[0]=1;
		   }else {
		       arr[0]=0;
		   }
           insertData(db,arr,1);

		   if(!vibrationoff)
			arr[0]=1;
		   else
			arr[0]=0;
           insertData(db,arr,2);

		   // When hole is false the scores in record 3 are left as they are; a new store gets an
		   // empty record 3, so the lock flags still take ID 4.
		   if(hole) {
		       insertData(db,compressToByte(),3);
		   }else if(dbFlag) {
		       insertData(db,new byte[0],3);
		   }

		   dbFlag = count < 4; // a store of three records has no record 4 yet
		   setBoolData(db,locki,locki.length,4);

  		        // Closed only when every step before it succeeded.
  		        db.closeRecordStore();
	    }catch(Exception e)
	    {

	    }
	}
	public void readParamsFromDB()
	{
	    try
	    {
		    RecordStore db = RecordStore.openRecordStore("Divas",true);
			int count = db.getNumRecords();

				// A store missing any of the four records gets defaults, saved with scores. The
				// store is closed first because saveParamsToDB opens it again.
				if(count < (4))
				{
				                db.closeRecordStore();

					initParam();
					saveParamsToDB();
					return;
				}


				byte [] arr = db.getRecord(1);
				if(arr[0]==1)
				soundoff =false;
				else soundoff=true;

				arr = db.getRecord(2);
				if(arr[0]==1)
				vibrationoff = false ;
				else vibrationoff=true;

				expandToVars(db.getRecord(3));

				// Replaced by a fourteen-entry array, with unread entries true.
				locki = getBoolData(db,locki.length,4);
                
				db.closeRecordStore();
		}catch(Exception e)
		{

		}
	}
	public void defaultParam()
	{
		ispaused = true;
	}

	public void initParam()
	{

			defaultParam();
			isResumable		= false;
			maxscore		= 0;
			soundoff = false;
			vibrationoff = false;
            // Default table: scores 50 down to 10, each at level 1.
            highscores = new int[5];     // default high score table
            maxlevel = new int[5];
            maxlevel[0] = 1;
            maxlevel[1] = 1;
            maxlevel[2] = 1;
            maxlevel[3] = 1;
            maxlevel[4] = 1;
            highscores[0] = 50;
            highscores[1] = 40;
            highscores[2] = 30;
            highscores[3] = 20;
            highscores[4] = 10;


	}
	public void setLevel(int level) {
	        ispaused = true;
	}
}

/*
 * Keeps the level, best score and a five-entry score table in record 1 of its own record store,
 * loading them at construction. On an empty store it sets zeroed defaults and adds the record.
 * compressToByte and expandToVars must keep the same field order.
 */
package mivevan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

class GameRMS
{	
	int levelNo;
	public int maxscore=0;
	int highscores[] = new int[5];
	int maxlevel[]=new int[5]; 
	int maxlevel1=0;
	int i;
	boolean dbFlag;

	GameRMS()
	{	
		readParamsFromDB();
	}
	
	/**
	 * Layout: levelNo, maxscore and maxlevel1, then five (score, level) pairs, all ints, 52 bytes.
	 */
	byte[] compressToByte(){
		byte [] arr = null;
		ByteArrayOutputStream out1 = null;
		DataOutputStream out = null;
		
	    try {
		    out1 = new ByteArrayOutputStream();
		    out = new DataOutputStream(out1);
		    
		    out.writeInt(levelNo);
		    out.writeInt(maxscore);
		    out.writeInt(maxlevel1);
		    // The loop counter is the field i, the same counter that expandToVars and defaultParam
		    // use.
		    for(i=0;i<5;i++){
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
	
	void expandToVars(byte[] arr){
		DataInputStream in = null;
	    try {
	    	
		    in = new DataInputStream(new ByteArrayInputStream(arr));
		    levelNo = in.readInt();
		    maxscore = in.readInt();
		    maxlevel1 = in.readInt();
		    
		    for(i=0;i<5;i++){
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
        * In add mode the store assigns the record ID; otherwise record id is overwritten. Errors
        * are dropped.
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
	
	public void   saveSettings() {
	   saveParamsToDB(false);
	}
	
	public void saveParamsToDB() {
 	    saveParamsToDB(true);
	}
	
	public void saveParamsToDB(boolean hole) {
	    try 
	    {
		    RecordStore db = RecordStore.openRecordStore("SweetGarden",true);
				
			int count = db.getNumRecords();
		    // Only an empty store is in add mode, so the first save creates record 1.
		    if(count < 1) { // record not created yet: add it instead of overwriting
		        dbFlag = true;
		    }else {
		        dbFlag = false;
		    }
		   
		   // With hole false, as from saveSettings, nothing is written.
		   if(hole) {
		       insertData(db,compressToByte(),1);
		   }
		   
		   db.closeRecordStore();
	    }catch(Exception e) 
	    {
	    	
	    }
	}
	public void readParamsFromDB()
	{	 	    
	    try 
	    {
		    RecordStore db = RecordStore.openRecordStore("SweetGarden",true);
		    
			int count = db.getNumRecords();
					
				// An empty store gets zeroed defaults with level 1, which are then saved.
				if(count < (1))
				{
				    db.closeRecordStore();

					initParam();
					saveParamsToDB();
					
					return;
				}
				
				expandToVars(db.getRecord(1));
				
				db.closeRecordStore();			
		}catch(Exception e) 
		{
			
		}			
	}
	public void defaultParam() 
	{
		levelNo = 1;
		maxscore=0;
		for(i=0;i<5;i++){
		        highscores[i] = 0;
		        maxlevel[i] = 0;
		    maxlevel1=0;
		    }
	}
	
	public void initParam()
	{
			defaultParam(); 	 
	}

}

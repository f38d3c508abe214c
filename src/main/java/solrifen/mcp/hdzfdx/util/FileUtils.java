/*
 * Creates files under external storage and copies a stream of known length into one. The
 * constructor fixes SDPATH from the external storage root. createSDDir and createSDFile put
 * relative names under SDPATH + "solrifenHdzf/down/". writeToSDFromInput uses both, then reads the
 * stream in 4096-byte blocks and checks the written size against the expected total.
 */
package solrifen.mcp.hdzfdx.util;

import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件操作类(新建、写入等)
 *
 */
public class FileUtils { 
	private String SDPATH;  
	  
	public FileUtils(){
		//得到当前外部存储设备的目录 
		SDPATH = Environment.getExternalStorageDirectory() + "/";  
	} 
	public String getSDPATH(){
		return SDPATH;
	}
	/** 
	 * 在SD卡上创建文件 
	 *  
	 * @throws IOException 
	 */  
	public File createSDFile(String fileName) throws IOException{  
	    // Absolute names are used as given; the directory call below only makes the download
	    // directory, not the parent of an absolute path.
	    File file = new File(fileName);  
	    // 相对路径放在SD卡的下载目录下
	    if (!file.isAbsolute()) {
	    	file = new File(createSDDir(""), fileName);
	    }
	    createSDDir("");
	    // An existing file is left in place, and createNewFile then just returns false.
	    file.createNewFile();  
	    return file;  
	}
	/** 在SD卡上创建目录  */  
	public File createSDDir(String dirName){  
	    File dir = new File(SDPATH + "solrifenHdzf/down/" + dirName);  
	    dir.mkdirs();  
	    return dir;  
	}
	/* * 判断SD卡上的文件夹是否存在 */  
	public boolean isFileExist(String fileName){  
		File file = new File(SDPATH + fileName);  
		return file.exists();  
	}
    /**  
    * 将一个InputStream里面的数据写入到SD卡中  
    */  
    public File writeToSDFromInput(String path,String fileName,InputStream input, long total){  
	   File file = null;    
	   OutputStream output = null;  
	   FileInputStream fileInput = null;
	   FileInputStream checkInput = null;
	   try{  
	    createSDDir(path);  
	    file = createSDFile(path + fileName);  
	    fileInput = new FileInputStream(file);
	    int size = fileInput.available();
	    fileInput.close();
	    // A file that does not hold exactly total bytes is deleted; the FileOutputStream below
	    // truncates or recreates it either way.
	    if(size != total){
	    	file.delete();
	    }
	    try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	    output = new FileOutputStream(file);  
	    int onceReadMax = 4096;
	    byte[] buffer = new byte[onceReadMax];
	    // Example: total 10000 gives 2 full blocks of 4096 and a last block of 10000 - 8192 = 1808
	    // bytes.
	    int onceReadNum = (int) Math.floor(total/onceReadMax);
	    int lastOnceReadNum = (int) (total - onceReadNum*onceReadMax);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
	    for(int i=onceReadNum;i>0;i--){
	    	new DataInputStream(input).readFully(buffer);  
		    output.write(buffer);
		    output.flush(); 
		    try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	    }
	    try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	    buffer = new byte[lastOnceReadNum]; 
	    new DataInputStream(input).readFully(buffer); 
        output.write(buffer);
        output.flush();
        
	    checkInput = new FileInputStream(file);
	    int tSize = checkInput.available();
	    // On a size mismatch the whole write runs again with the same input stream and total.
	    if(tSize != total){
	    	file = writeToSDFromInput(path,fileName, input, total);
	    }
	   }catch(IOException e)  {  
	    e.printStackTrace();  
	    // Any IOException makes the method return null, including the EOFException that readFully
	    // throws on a short stream.
	    file = null;
	   }finally{  
	    try{  
	     if (checkInput != null) checkInput.close();  
	     if (output != null) output.close();  
	     if (fileInput != null) fileInput.close(); 
	    }catch(Exception e){  
	     e.printStackTrace();  
	    }  
	   }  
	   return file;           
	}
}

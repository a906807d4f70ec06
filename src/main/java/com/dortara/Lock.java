package com.dortara;

/**
 * Starts locked, so the first waiter blocks until unlock.
 */
public class Lock {
 private boolean isLocked = true;

 public synchronized void lock()
 throws InterruptedException{
   while(isLocked){
     wait();
   }
   isLocked = true;
 }
 
 public synchronized void lock(int milisec)
 throws InterruptedException{
   try
   {
	   // An unlock that came before this call is not waited for again.
	   if(isLocked)
		   wait(milisec);
	   isLocked = true;
   }
   catch(InterruptedException e){}
 }

 /**
  * notify wakes only one waiting thread.
  */
 public synchronized void unlock(){
   isLocked = false;
   notify();
 }
}

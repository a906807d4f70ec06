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
 
 /**
  * Waits while locked, at most milisec in all. Takes the lock and returns true only if it came
  * free in time; a timeout or an interrupt returns false, and an interrupt stays set on the thread.
  */
 public synchronized boolean lock(int milisec)
 throws InterruptedException{
   try
   {
	   // An unlock that came before this call is not waited for again.
	   long end = System.currentTimeMillis() + milisec;
	   long left = milisec;
	   while(isLocked && left > 0) {
		   wait(left);
		   left = end - System.currentTimeMillis();
	   }
	   if(isLocked)
		   return false;
	   isLocked = true;
	   return true;
   }
   catch(InterruptedException e){
	   Thread.currentThread().interrupt();
	   return false;
   }
 }

 /**
  * notify wakes only one waiting thread.
  */
 public synchronized void unlock(){
   isLocked = false;
   notify();
 }
}

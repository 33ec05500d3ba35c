package org.galvono;

/**
 * Circular buffer implementation for inter-thread messages
 */

public class CircularBuffer
{
   // Length of circular buffer
   private static final int BUFSIZE = 2048;
   
   // Head pointer of buffer
   private int head = 0; 
   
   // Array of circular buffer data
   private int buffer[] = new int[BUFSIZE];  
   
   // Current count of entries in buffer
   private int count = 0;          

   /**
    * Constructor of circular buffer
    */
   CircularBuffer() { }

   /**
    * Get an data element from the buffer head, wait for data if buffer is currently empty 
    * @return	Head element
    * @throws InterruptedException
    */
   public synchronized int get() throws InterruptedException {
      // notify() wakes a put() waiting on a full buffer. An empty buffer is waited on for at most
      // 2 s, after which InterruptedException is thrown so the reader is not blocked indefinitely.
      while(true) {
         if( !bufferIsEmpty() ) {
            notify();
            return take();
         }
         wait(2000);
         if(bufferIsEmpty()) {
             throw new InterruptedException();
         }
      }
   }

   /**
    * Store a data element in the circular buffer
    * @param x		Data to be stored
    * @throws InterruptedException
    */
   public synchronized void put( int x) throws InterruptedException {
      // A writer waits without timeout while all 2048 slots are used.
      while( isFull() ) {
         wait();
      }
      notify();
      add( x );
   }

   /**
    * Check if the buffer is empty
    * @return true if buffer is empty
    */
   public boolean bufferIsEmpty() {
      return count == 0;
   }

   /**
    * Check if the buffer is full
    * @return True if the buffer is full
    */
   private boolean isFull() {
      return count == BUFSIZE;
   }

   /**
    * Take the head entry and advance the head pointer
    * @return		Current head entry
    */
   private int take() {
      int index = head;
      head = ( head + 1 ) % BUFSIZE;
      --count;
      return buffer[index];
   }

   /**
    * Add new data element to the tail of the buffer, also increasing the count of elements in the buffer 
    * @param x	Data to be added
    */
   private void add( int x ) {
      // The tail wraps around. Example: head 2047 with count 1 gives index 0.
      int index = ( head + count ) % BUFSIZE;
      buffer[index] = x;
      ++count;
   }
}

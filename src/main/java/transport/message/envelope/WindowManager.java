/*
 * Keeps a window of outgoing data envelopes until they are acknowledged. reserveId reads link data
 * into new envelopes numbered by a Codec clock, nextToSend chooses what goes out next, and
 * acknowledge removes accepted envelopes and queues rejected or lagging ones for resending.
 * nextToSend and acknowledge both lock envelopesById, and reserveId runs inside nextToSend's lock.
 * New envelopes stop while the window is paused.
 */
package transport.message.envelope;

import transport.TransportException;
import transport.Link;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class WindowManager {
    private Vector pending;
    private Hashtable sentCounts;
    private Vector deferred;
    private Hashtable envelopesById;
    private Link link;
    private boolean paused;
    private Codec clock;

    public WindowManager(Link link) {
        pending = new Vector();
        sentCounts = new Hashtable();
        deferred = new Vector();
        envelopesById = new Hashtable();
        paused = false;
        clock = new Codec();
        this.link = link;
    }
    
    /**
     * A deferred id is chosen first, then a freshly reserved envelope, then the oldest pending
     * one; touch moves the chosen id to the back of pending, so repeated calls cycle through
     * outstanding envelopes.
     */
    public DataEnvelope nextToSend() throws TransportException {
        synchronized (envelopesById) {
            Integer id = null;
            if (deferred.size() > 0) {
                try {
                    id = (Integer)deferred.elementAt(0);
                    deferred.removeElementAt(0);
                    touch(id);
                } catch (ArrayIndexOutOfBoundsException e1) {}
            }
            
            if (id == null) {
                id = reserveId();
            }
            
            if (id == null && pending.size() > 0) {
                try {
                    id = (Integer)pending.elementAt(0);
                    touch(id);
                } catch (ArrayIndexOutOfBoundsException e1) {}
            }
            
            if (id == null) return null;
            
            DataEnvelope ret = (DataEnvelope)envelopesById.get(id);
            if (ret == null)
                throw new TransportException(message);
            return ret;
        }
    }

    private void touch(Integer id) {
        // Re-adding the id at the end of pending makes it the last candidate for plain resends,
        // and its lag count restarts at 0.
        if (pending.contains(id)) {
            pending.removeElement(id);
            pending.addElement(id);
        }
        if (sentCounts.containsKey(id)) {
            sentCounts.put(id, new Integer(0));
        }
    }
    
    public void acknowledge(StatusEnvelope env) {
        // An acknowledgement with a wrong MAC changes nothing, not even the pause state.
        if (!env.verifyMac()) return;  // ignore if bad MAC
        synchronized (envelopesById) {
            int envId = env.getId();
            Integer id = new Integer(envId);
            if (envelopesById.get(id) != null) {
                if (env.isFlag()) {
                    envelopesById.remove(id);
                    sentCounts.remove(id);
                    pending.removeElement(id);
                    deferred.removeElement(id);
                } else {
                    if (!deferred.contains(id))
                        deferred.addElement(id);
                }
                
                Enumeration sentIds = sentCounts.keys();
                while (sentIds.hasMoreElements()) {
                    Integer sentId = (Integer)sentIds.nextElement();
                    int sentIdInt = sentId.intValue();

                    // Each outstanding id above the acknowledged one that is not yet deferred gets
                    // its distance as a lag count, and past 6 it is deferred. With id 10
                    // acknowledged, id 18 gets 8 and is queued for resending, while id 15 gets 5
                    // and waits.
                    if (!deferred.contains(sentId) && sentIdInt > envId) {
                        Integer newSentCount =
                            new Integer(Math.abs(envId - sentIdInt));
                        sentCounts.put(sentId, newSentCount);
                        if (newSentCount.intValue() > 6)
                            deferred.addElement(sentId);
                    }
                }
            }
            
            updatePause();
        }
    }

    public boolean isIdle() {
        return link.isDrained() && envelopesById.size() == 0;
    }
    
    protected Integer reserveId() throws TransportException {
        updatePause();
        if (paused) return null;
        int id = clock.current();
        // If the clock has come round to an id that is still outstanding, no new envelope is made.
        if (pending.contains(new Integer(id))) return null;
        
        byte[] contents = link.read(248);
        // With no data the clock is not advanced, so the same id is tried on the next call.
        if (contents == null || contents.length == 0) return null;
        
        clock.advance();
        
        DataEnvelope env = new DataEnvelope();
        env.setContents(contents);
        env.setId(id);
        env.updateMac();
        
        Integer id_integer = new Integer(id);
        envelopesById.put(id_integer, env);
        sentCounts.put(id_integer, new Integer(0));
        pending.addElement(id_integer);
        
        updatePause();
        
        return id_integer;
    }

    private void updatePause() {
        boolean availableIds = true;
        if (envelopesById.size() > 0) {
            int current = clock.current();
            Enumeration ids = envelopesById.keys();
            while (ids.hasMoreElements() && availableIds) {
                Integer id = (Integer)ids.nextElement();
                availableIds = Codec.isWithinWindow(current, id.intValue(),
                                                       24);
            }
        }
        
        // The window pauses when any outstanding id lies outside Codec's window of 24 around the
        // clock, or when ten or more envelopes are outstanding. With ten stored, reserveId returns
        // null and nextToSend falls back to resending pending ones.
        boolean room = (envelopesById.size() < 10);
        this.paused = !(availableIds && room);
    }

  private static String message = "";
}

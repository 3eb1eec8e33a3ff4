package app.net.chain;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * A ChainableCallback is a class that receives callbacks from an asynchronous
 * methods. ChainableCallbacks can be linked to one
 * another, such that as callbacks are received, they can pass along along those
 * callbacks to another ChainableCallback (e.g., a callback that converts
 * responses from strings to JSONObjects can pass those JSONObjects to
 * higher-level callbacks that process JSONObjects specifically and do not deal
 * with string conversion).
 */
public abstract class ChainableCallback<ResponseType> {
    /**
     * Lock for changing the linking and delinking of the callbacks
     */
    private Object chainSynchronizationLock = new Object();

    /**
     * Linked list of the callbacks chained to this one, and the converters
     * used to transform callback arguments
     */
    private LinkedList<ChainLink> chaining = new LinkedList<ChainLink>();

    /**
     * ChainLink is simply a convenient data struct for storing chain links
     */
    public class ChainLink<ResponseType, ConversionType> {
        public ChainableCallback<ConversionType> target;
        public ResponseConverter<ResponseType, ConversionType> converter;

        public ChainLink(ChainableCallback<ConversionType> _target, ResponseConverter<ResponseType, ConversionType> _converter) {
            target = _target;
            converter = _converter;
        }
    }

    /**
     * Creates a response chain by adding a callback to the starting position of
     * the chain.
     *
     * @param chainedCallback
     *            Callback target that will be called when the source callback
     *            returns
     * @param converter
     *            Converter object responsible for transforming output from the
     *            chained source into input for the next chained target. May be
     *            null if no conversion is required.
     */
    public <ConversionType> void chainResponseCallbackFirst(ChainableCallback<ConversionType> chainedCallback, ResponseConverter<ResponseType, ConversionType> converter) {
        // The new link is notified before every link already in the chain.
        synchronized (chainSynchronizationLock) {
            chaining.addFirst(new ChainLink<ResponseType, ConversionType>(chainedCallback, converter));
        }
    }

    /**
     * Creates a response chain by adding a callback to the ending position of
     * the chain.
     *
     * @param chainedCallback
     *            Callback target that will be called when the source callback
     *            returns
     * @param ResponseConverter
     *            Converter object responsible for transforming output from the
     *            chained source into input for the next chained target. May be
     *            null if no conversion is required.
     */
    public <ConversionType> void chainResponseCallbackLast(ChainableCallback<ConversionType> chainedCallback, ResponseConverter<ResponseType, ConversionType> ResponseConverter) {
        // The new link is notified after every link already in the chain.
        synchronized (chainSynchronizationLock) {
            chaining.addLast(new ChainLink<ResponseType, ConversionType>(chainedCallback, ResponseConverter));
        }
    }

    /**
     * Clears all chaining for this callback
     */
    public void clearChaining() {
        synchronized (chainSynchronizationLock) {
            chaining.clear();
        }
    }

    /**
     * Removes a reference to the given chained callback (if any) from this
     * response.
     *
     * @param callback
     *            Callback to remove from the response chain
     */
    public void delinkCallback(ChainableCallback callback) {
        synchronized (chainSynchronizationLock) {
            // Integer.MIN_VALUE marks "not found"; only the first link whose target equals the
            // callback is removed.
            int position = Integer.MIN_VALUE;
            ListIterator<ChainLink> iterator = chaining.listIterator();
            while (iterator.hasNext()) {
                if (iterator.next().target.equals(callback)) {
                    // After next(), previousIndex() is the index of the element just matched.
                    position = iterator.previousIndex();
                    break;
                }
            }

            if (position != Integer.MIN_VALUE)
                chaining.remove(position);
        }
    }

    /**
     * Callback for when an asynchronous method returns an error.
     *
     * @param e
     *            Error as an exception
     */
    public final void onError(Exception e) {
        // This callback handles the error before any chained target does; an exception thrown here
        // stops the forwarding.
        _onError(e);
        // The lock is held while targets run, so a target must not link or delink on this callback
        // from inside the call.
        synchronized (chainSynchronizationLock) {
            for (ChainLink linkedChainable : chaining)
                linkedChainable.target.onError(e);
        }
    }

    /**
     * Callback for when an asynchronous methods successfully returns.
     *
     * @param response
     *            Response from the asynchronous method
     */
    public final void onResponse(ResponseType response) {
        // This callback's own handling runs first, then each link in chain order receives the
        // response, converted separately for each link.
        _onResponse(response);
        synchronized (chainSynchronizationLock) {
            for (ChainLink linkedChainable : chaining) {
                // With no converter, the response is forwarded unchanged.
                Object receivedObject = response;
                try {
                    if (linkedChainable.converter != null)
                        receivedObject = linkedChainable.converter.convert(response);
                } catch (Exception e) {
                    // A conversion failure, including a failed String cast, goes to that link's
                    // target as an error; the remaining links still receive the response.
                    linkedChainable.target.onError(e);
                    continue;
                }
                linkedChainable.target.onResponse(receivedObject);
            }
        }
    }

    /**
     * Handles and error object being returned by an asynchronous method.
     *
     * @param e
     *            Error as an exception
     */
    public abstract void _onError(Exception e);

    /**
     * Callback for when an asynchronous method successfully returns.
     *
     * @param response
     *            Response from the asynchronous method
     */
    public abstract void _onResponse(ResponseType response);
}

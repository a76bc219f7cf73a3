/*
 * Empty implementation of ItemSource, which declares no methods to implement.
 */
package items;

public class ItemSourceImpl implements ItemSource {
}

/*
 * Wraps any object as an exploration id whose equality and hash code come from that object, so two
 * ids over equal objects compare equal and hash alike.
 */
package tortalio.optimize;

public class DefaultExplorationId
    implements IExplorationId
{
    Object underlying;

    public DefaultExplorationId(Object underlying)
    {
        this.underlying = underlying;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof DefaultExplorationId) {
            return this.underlying.equals(((DefaultExplorationId) obj).underlying);
        }
        return false;
    }
    
    @Override
    public int hashCode()
    {
        return this.underlying.hashCode();
    }
    
}

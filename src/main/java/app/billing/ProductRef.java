package app.billing;

/**
 * A product asked for by a details query: its type (3 is a subscription) and id.
 */
public class ProductRef
{
	public final int type;
	public final String id;

	public ProductRef(int type, String id)
	{
		this.type = type;
		this.id = id;
	}
}

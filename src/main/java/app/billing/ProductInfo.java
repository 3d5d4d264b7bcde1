package app.billing;

/**
 * A product's details as a query returned them: kind is the store's formatted price ("$1.99"),
 * sent to the game as "y"; priceMicros holds the price in units (1.99).
 */
public class ProductInfo
{
	public final int type;
	public final String id;
	public final String title;
	public final String description;
	public final String kind;
	public final String currencyCode;
	public final double priceMicros;

	/**
	 * The reserved argument is not kept. kind comes before title in the arguments but after it in
	 * the fields, so callers must keep this order.
	 */
	public ProductInfo(int type, String id, String kind, String title, String description, String reserved, String currencyCode, double priceMicros)
	{
		this.type = type;
		this.id = id;
		this.title = title;
		this.description = description;
		this.kind = kind;
		this.currencyCode = currencyCode;
		this.priceMicros = priceMicros;
	}
}

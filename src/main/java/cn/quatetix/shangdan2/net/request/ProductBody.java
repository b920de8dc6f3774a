package cn.quatetix.shangdan2.net.request;

/**
 * One goods line of a salesman's order (the goodsList/cxpList JSON of submitOrder). type is the
 * line's kind as the order screens pass it ("1" an ordinary sale, else the order's add type); the
 * other names match the Product fields they are copied from.
 */
public class ProductBody {

    private String type;
    private String id;
    private String name;
    private String num;
    private double price;
    private String unitId;
    private String unit;
    private String content;

    public ProductBody(String type, String id, String name, String num, double price, String unitId,
                       String unit, String content) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.num = num;
        this.price = price;
        this.unitId = unitId;
        this.unit = unit;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

// Stand-in for the platform's match status.
package kd.ebg.receipt.common.constant;

public enum MatchStatusEnum {
    SUCCESS(1);

    private final int id;

    MatchStatusEnum(int id) { this.id = id; }
    public int getId() { return id; }
}

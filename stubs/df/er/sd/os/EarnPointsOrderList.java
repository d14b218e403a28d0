// Stand-in for the ad SDK's offer-wall data: the orders behind earned points, of which the
// project reads nothing.
package df.er.sd.os;

public class EarnPointsOrderList {
}

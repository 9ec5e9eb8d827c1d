/*
 * Cached logic-op switch and operation for GlStateCache's setLogicOp.
 */
package unnamed;

class LogicOpState {

    public GlCapability logicOpEnabled;
    public int logicOpMode;

    LogicOpState() {
        this.logicOpEnabled = new GlCapability(3058);
        this.logicOpMode = 5379;
    }
}

/* Stand-in for Mojang's PoseStack: a stack of JOML transformation matrices. */
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    public record Pose(Matrix4f pose) { }
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new Pose(new Matrix4f())); }

    /** Pushes a copy of the top pose. */
    public void m_85836_() { poses.addLast(new Pose(new Matrix4f(last().pose()))); }
    /** Pops the top pose. */
    public void m_85849_() { poses.removeLast(); }
    public Pose last() { return poses.getLast(); }
    public void translate(double x, double y, double z) { last().pose().translate((float) x, (float) y, (float) z); }
    public void mulPose(Quaternionf rotation) { last().pose().rotate(rotation); }
    /** Whether only the root pose is left. */
    public boolean clear() { return poses.size() == 1; }
}

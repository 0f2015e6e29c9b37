/*
 * Holds the state an animated vector drawable shares: the target drawable, its animators, each
 * animator's target name and an AnimatorSet that plays them together. The constructor builds a
 * fresh drawable and animator clones from another state, points each clone at the same-named
 * target in the new drawable, and prepares the set through playAnimators. Both newDrawable methods
 * throw, so this state cannot create drawables.
 */
package gov.lorrivel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.util.SimpleArrayMap;

import java.util.ArrayList;

class AnimatedVectorState extends Drawable.ConstantState {

    int changingConfigs;

    AnimatedTargetDrawable drawable;
    ArrayList<Animator> animators;
    SimpleArrayMap<Animator, String> targets;
    AnimatorSet animatorSet;

    /**
     * With a null copy every field stays null or zero. When copy has animators it must also have a
     * drawable, because each clone's target is looked up in the new drawable.
     */
    public AnimatedVectorState(Context context, AnimatedVectorState copy,
                               Drawable.Callback owner, Resources res) {
        if (copy != null) {
            changingConfigs = copy.changingConfigs;
            if (copy.drawable != null) {
                final Drawable.ConstantState cs = copy.drawable.getConstantState();
                if (res != null) {
                    drawable = (AnimatedTargetDrawable) cs.newDrawable(res);
                } else {
                    drawable = (AnimatedTargetDrawable) cs.newDrawable();
                }
                // Mutating gives the new drawable its own state, so changes to it don't reach the
                // drawable in copy.
                drawable = (AnimatedTargetDrawable) drawable.mutate();
                drawable.setCallback(owner);
                drawable.setBounds(copy.drawable.getBounds());
                drawable.setAllowCaching(false);
            }

            if (copy.animators != null) {
                final int numAnimators = copy.animators.size();
                animators = new ArrayList<>(numAnimators);
                targets = new SimpleArrayMap<>(numAnimators);

                for (int i = 0; i < numAnimators; i++) {
                    final Animator anim = copy.animators.get(i);
                    final Animator animClone = anim.clone();
                    // The name is read under the original animator and stored under the clone, so
                    // a later copy of this state can repeat the same lookup.
                    final String targetName = copy.targets.get(anim);
                    final Object target = drawable.getTargetByName(targetName);
                    animClone.setTarget(target);
                    animators.add(animClone);
                    targets.put(animClone, targetName);
                }

                playAnimators();
            }
        }
    }

    /**
     * Creates the set only on the first call and reuses it after that; animators must be non-null.
     */
    public void playAnimators() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        animatorSet.playTogether(animators);
    }

    @Override
    public int getChangingConfigurations() {
        return changingConfigs;
    }

    @Override
    public Drawable newDrawable() {
        throw new IllegalStateException("No constant state support for SDK < 24.");
    }

    @Override
    public Drawable newDrawable(Resources res) {
        throw new IllegalStateException("No constant state support for SDK < 24.");
    }
}

/*
 * Smooths a polyline by replacing each point with a weighted average of itself and up to
 * iterator-1 neighbours on each side. The weights fall linearly from 1 toward step, and neighbours
 * wrap around the ends when close is set. Results are new copies, so the input points are left as
 * they were.
 */
package com.ixtafen.util;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;

import java.util.ArrayList;

public class PathSmooth {
    public static ArrayList<Vector2> resolve(ArrayList<Vector2> path, @IntRange(from = 1)int iterator,
                                             @FloatRange(from = 0,to = 1f)float step){
        return resolve(path, iterator, step, false);
    }

    /**
     * @param path 需要处理的路径
     * @param iterator  需要缓冲的步数
     * @param step 缓冲最末端权重，当前点权重为1
     * @param close 是否为闭合路径
     * @return  返回处理过后的线段
     */
    public static ArrayList<Vector2> resolve(ArrayList<Vector2> path, @IntRange(from = 1)int iterator,
                                             @FloatRange(from = 0,to = 1f)float step,boolean close){
        // Here the input list itself is returned, not a copy.
        if (iterator==1) return path;
        int length=path.size();
        // Capping at the point count keeps the window within the path; an empty path gives no
        // weights, and the loops do nothing.
        iterator=MathUtils.clamp(iterator,0,length);
        step=MathUtils.clamp(step,0,1f);

        float[] weight=new float[iterator];
        for(int i=1;i<weight.length;i++){
            // weight[0] stays unused because the point itself counts once through div=1. With
            // iterator 3 and step 0.5, the weights are about 0.833 and 0.667; the last weight
            // never reaches step because i stops at length-1.
            weight[i]=MathUtils.map(i,0,weight.length,1f,step);
        }

        ArrayList<Vector2> temp=new ArrayList<>();
        for(Vector2 vt:path){
            temp.add(vt.copy());
        }
        for(int j=0;j<length;j++){
            float div=1;
            // div gains weight[i] for each neighbour actually found, so near the ends of an open
            // path the average is normalised over fewer points.
            for(int i=1;i<weight.length;i++){
                Vector2 vt=new Vector2();
                int inext=j-i;
                int ibackor=j+i;
                // Since iterator is at most length, i is below length and a single wrap brings
                // either index back into range.
                if(inext<0&&close)
                    inext+=length;
                if (inext >= 0) {
                    vt.add(path.get(inext));
                    div+=weight[i];
                }
                if(ibackor>=length&&close)
                    ibackor-=length;

                if (ibackor < length) {
                    vt.add(path.get(ibackor));
                    div+=weight[i];
                }
                temp.get(j).add(vt.scl(weight[i]));
            }
            temp.get(j).scl(1/div);
        }

        return temp;

    }
}

/*
 * Drives one enemy or boss from spawn to destruction: setData sizes the ship and scales its life
 * by level, move counts frames once it is on screen and fires the pattern chosen by type, draw
 * paints the sprite, shadow and health bar, and erase drops items and adds score. Every bullet
 * pattern takes a free slot from the player's shared bullet pool and skips the shot when the pool
 * returns null. Shot timing depends only on the frame counter taken modulo a period, so the
 * counter must keep advancing once per move call. The boss routines may call one another depending
 * on the level number.
 */
package com.pelbetec.zj.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.pelbetec.zj.data.DataM;
import com.pelbetec.zj.game.Art;

/**
 * 敌机类
 * 继承自游戏对象基类，实现敌机的移动、攻击、死亡等行为
 * 支持普通敌机和Boss敌机两种类型，具有不同的生命值和攻击模式
 */
public class Enemy extends GameObject{

    /**
     * Scratch angle in degrees that setTypeZhuiDian, setTypeQuan1, setTypeQuan3 and setType5 each
     * overwrite; setType5 carries it over between calls.
     */
    double angleOffset;   // 弹幕角度偏移（度）
    /**
     * Horizontal position in setType5, kept in the range 0 to Art.WIDTH by taking it modulo the
     * screen width.
     */
    double sweepX;        // 扫射弹幕的横向位置
    double baseAngle;     // 弹幕基准角度（度）
    double extraAngle;
    /**
     * Base life indexed directly by enemy type, so normal types use slots 0-7 and bosses use slots
     * 10-13.
     */
    int[] hpinit = new int[14];
    float maxLife;   // 最大生命值
    /**
     * Starts counting only once the ship has come down past Art.HEIGHT-100, so every firing period
     * is measured from the moment the ship enters the screen.
     */
    int frame;       // 帧计数器，用于控制攻击时机和动画

    /**
     * 构造函数
     * 初始化敌机，设置不同等级敌机的生命值
     *
     * @param p 玩家对象
     */
    public Enemy(Player p) {
        // 设置不同等级敌机的生命值
        hpinit[0] = 150;        // 1级敌机
        hpinit[1] = 500;        // 2级敌机
        hpinit[2] = 900;        // 3级敌机
        hpinit[3] = 1200;       // 4级敌机
        hpinit[4] = 1500;       // 5级敌机
        hpinit[5] = 3000;       // 6级敌机
        hpinit[6] = 5000;       // 7级敌机
        hpinit[7] = 7000;       // 8级敌机
        hpinit[10] = 50000;     // Boss1
        hpinit[11] = 80000;     // Boss2
        hpinit[12] = 120000;    // Boss3
        hpinit[13] = 200000;    // Boss4

        // Kept because move, erase and draw read the level number, hero, bullet, effect and item
        // pools and score from this object.
        this.p = p;  // 保存玩家对象引用
    }

    /**
     * 设置敌机属性（覆写了父类的setData方法）
     * 根据敌机类型设置不同的尺寸和生命值
     *
     * @param px 初始X位置
     * @param py 初始Y位置
     * @param vx X方向速度
     * @param vy Y方向速度
     * @param size 敌机尺寸
     * @param frame 初始帧
     * @param type 敌机类型（0-7为普通敌机，10-13为Boss）
     * @param life 生命值（类型0-7、10-13时被实际生命值覆盖）
     */
    @Override
    public void setData(float px, float py, float vx, float vy, int size, int frame, int type, int life) {
        // The parent call must run first: it sets type and stateTime, which the size lookups below
        // read, and it assigns life, which is then replaced here.
        super.setData(px, py, vx, vy, size, frame, type, life);

        switch (type) {
            case 0:  // 1级敌机
            case 1:  // 2级敌机
            case 2:  // 3级敌机
            case 3:  // 4级敌机
            case 4:  // 5级敌机
            case 5:  // 6级敌机
            case 6:  // 7级敌机
            case 7:  // 8级敌机
                // 根据动画的关键帧设置敌机宽度和高度
                width = DataM.dataM.data_level.animation_Enemy.get(this.type + "").getKeyFrame(this.stateTime).getRegionWidth() * Art.imageScal;
                height = DataM.dataM.data_level.animation_Enemy.get(this.type + "").getKeyFrame(this.stateTime).getRegionHeight() * Art.imageScal;
                // 关卡大于4时，增加敌机生命值
                if (p.levelId > 4) {
                    // From level 5 upward life grows linearly; for example, type 3 on level 6 gets
                    // 1200 * (6 - 3) = 3600.
                    this.life = hpinit[type] * (p.levelId - 3);
                }else {
                    this.life = hpinit[type];
                }
                break;
            case 10: // Boss1
            case 11: // Boss2
            case 12: // Boss3
            case 13: // Boss4
                // Boss的宽度和高度直接使用动画帧的尺寸
                width = DataM.dataM.data_level.animation_Enemy.get(this.type + "").getKeyFrame(this.stateTime).getRegionWidth();
                height = DataM.dataM.data_level.animation_Enemy.get(this.type + "").getKeyFrame(this.stateTime).getRegionHeight();
                // 关卡大于4时，增加Boss生命值
                if (p.levelId > 4){
                    // From level 5 upward every boss type starts from the 200000 base, so a
                    // type-10 boss on level 6 gets 200000 * 3 = 600000; on levels 1-4 it keeps its
                    // own entry, such as 50000.
                    this.life = hpinit[13] * (p.levelId - 3);  // 使用Boss4的基础生命值
                }else{
                    this.life = hpinit[type];
                }
                break;

        }
        // 设置最大生命值（用于显示血条）
        maxLife = this.life;
        // 调整X位置，使敌机中心对准初始位置
        this.px -= width/2;

        // th is stored in radians here, but doBoss3 and setTypeZhuiXian later write degrees into
        // it.
        this.th = Math.toRadians(180); // 设置敌机朝下飞行（180度）
    }

    /**
     * 计算敌机与玩家之间的角度
     * 用于追踪攻击（如追踪弹）
     *
     * @return 敌机到玩家的角度（弧度）
     */
    public double playerTh() {
        // atan2 of the (dy, dx) from this ship's px/py to the hero gives the direction in radians;
        // callers convert it to degrees before adding offsets.
        return (Math.atan2((p.hero.getPy() - this.py), (p.hero.getPx() - this.px)));
    }

    /**
     * 移动和攻击逻辑
     * 根据敌机类型和时间设置不同的移动模式和攻击方式
     */
    @Override
    public void move() {
        super.move(); // 调用父类的移动方法

        // 敌机尚未进入屏幕（仍在顶部）时，不计帧也不攻击
        if (py > Art.HEIGHT-100) {
            // Returning early means a ship sitting near the top neither advances frame nor fires.
            return;
        }
        frame++;
        // 英雄不处于isGet状态时才发动攻击
        if (p.hero.isGet==false){
            // 根据敌机类型和时间（帧数）设置不同的攻击模式
            switch (type) {
                case 2: //3级敌发射子弹
                    // Fires on frames 120, 240 and so on after the ship enters.
                    if (frame % 120 == 0) {
                        setTypeZhi(0,10, 7, 20, 0);
                    }
                    break;
                case 3: //4级敌发射直线2列子弹
                    if (frame % 120 == 0) {
                        setTypeZhi(-20,10, 8, 20, 0);
                        setTypeZhi(20,10, 8, 20, 0);
                    }
                    break;
                case 4: // 5级敌发射两列直线子弹（每300帧重复攻击3次）
                    for (int j = 0; j < 3; j++) {
                        // The remainders 0, 20 and 40 mean three paired volleys fire at frames 0,
                        // 20 and 40 of each 300-frame cycle.
                        if (frame % 300 == (j*20)) {
                            for (int i = 0; i < 2; i++) {
                                setTypeZhi(i == 0 ? -20 : 20,10, 10, 20, 0);
                            }
                        }
                    }
                    break;
                case 5: // 6级敌发射散射子弹和追踪子弹
                    // Two fans of three shots 10 frames apart; the aimed burst can never fall on
                    // the same frame, because 10 or 20 modulo 200 is never a multiple of 120.
                    if (frame % 200 == 10) {
                        setTypeSan(0, 0, 3, 5, 0);
                    } else if (frame % 200 == 20) {
                        setTypeSan(0, 0, 3, 5, 0);
                    } else if (p.levelId>3 && frame % 120 == 0) {
                        setTypeZhuiDian(5, 2, 5);
                    }
                    break;
                case 6: // 7级敌发射环形子弹
                    if (frame % 180 == 0) {
                        setTypeQuan1(0, 1);
                    }else if (p.levelId>4 && frame % 120 == 20) {
                        setTypeQuan3(0);
                    }
                    break;
                case 7: // 8级敌发射追踪线性子弹和10连环形子弹
                    if (frame % 180 == 0) {
                        setTypeZhuiXian(2);
                    }else if (p.levelId>5 && frame % 300 == 0) {
                        setTypeQuan10(2);
                    }
                    break;
                case 10: // Boss1
                    doBoss1();
                    break;
                case 11: // Boss2
                    doBoss2();
                    break;
                case 12: // Boss3
                    doBoss3();
                    break;
                case 13: //Boss4
                    doBoss4();
                    break;
            }
        }
    }

    /**
     * Boss4的攻击模式
     * 包含直线子弹、斜向子弹、玄章环和散射子弹
     */
    private void doBoss4() {
        // 如果Boss尚未完全进入屏幕，不攻击
        if(py<Art.HEIGHT - height-50){
            // The attack condition is true once the boss's top edge is more than 50 below
            // Art.HEIGHT; zeroing vy then parks it there, and afterwards only vx moves it.
            vy = 0;  // 停止垂直移动
            // At or below 5000 life the boss stops attacking and only shows explosions. Each erase
            // call subtracts 1000, so several more hits are needed to finish it.
            if(life > 5000){
                // 每300帧发射10次直线和斜向子弹（每次间隔10帧）
                for (int j=0;j<10;j++ ) {
                    // Remainders 0 to 90 in steps of 10 give ten volleys in the first 91 frames of
                    // every 300-frame cycle; each volley has four shots, one straight and one
                    // angled inward from each of the points at ±172.
                    if (frame % 300 == j*10) {
                        for (int i = 0; i < 2; i++) {
                            tmp2 = p.bullets.getEmpty();
                            if (tmp2 != null) tmp2.setData(px+width/2 + (i == 0 ? -172 : 172), py+175, 0, -6, 15, 0, 2, 80);
                            tmp2 = p.bullets.getEmpty();
                            if (tmp2 != null) tmp2.setData(px+width/2 + (i == 0 ? -172 : 172), py+175, i == 0 ? 3 : -3, -6, 15, 0, 2, 80);
                        }
                    }
                }
                // With time 10 and count 5 this fires on frames ending in 0 and in 2 (5/2 = 2).
                setTypeXuanz(10, 5);
                if (frame % 200 == 10) {
                    setTypeSan(-40, 126, 3, 5, 9);
                    setTypeSan(40, 126, 3, 5, 9);
                } else if (frame % 200 == 20) {
                    setTypeSan(-40, 126, 3, 5, 9);
                    setTypeSan(40, 126, 3, 5, 9);
                }
            }else{
                // Boss血量不高于5000时，创建爆炸特效
                if (frame % 10 == 0) {
                    tmp2=p.effects.getEmpty();
                    if (tmp2 != null) tmp2.setData(px+width/2 + MathUtils.random(-50, 50), py+height/2 + MathUtils.random(-50, 50), 0, 0, size, 0, 1, 5);
                }
            }
            // 每50帧随机改变左右移动方向
            if (frame % 50 == 0) {
                // MathUtils.random(0,1) returns 0 or 1, so vx becomes +1 or -1.
                vx = (1-MathUtils.random(0,1)*2)*1;
            }

            // 边界检测，确保Boss不会移出屏幕
            if (px > Art.WIDTH-width/2) {
                // The right clamp lets half the sprite hang past the edge, and the left clamp
                // allows 90 pixels off screen; the clamp also flips vx so the boss bounces back.
                px = Art.WIDTH-width/2;
                vx = -1;
            }
            if (px < -90) {
                px = -90;
                vx = 1;
            }

            // 如果是高级关卡（8+），每4关卡增加Boss1和Boss3的攻击模式
            if(p.levelId >= 8  && ((p.levelId-8) % 4) == 0){
                doBoss1();
                doBoss3();
            }

        }
    }

    /**
     * Boss3的攻击模式
     * 包含直线子弹、瞄准子弹和螺旋子弹
     */
    private void doBoss3() {

        // 如果Boss尚未完全进入屏幕，不攻击
        if(py<Art.HEIGHT - height-50){
            vy = 0;  // 停止垂直移动
            if(life > 5000){
                // 每120帧发射3次直线子弹（每次间隔20帧）
                for (int j=0;j<3;j++ ) {
                    // Three paired volleys at frames 0, 20 and 40 of each 120-frame cycle, from
                    // points 150 left and right of centre.
                    if (frame % 120 == j*20) {
                        for (int i = 0; i < 2; i++) {
                            tmp2 = p.bullets.getEmpty();
                            if (tmp2 != null) tmp2.setData(px+width/2 + (i == 0 ? -150 : 150), py, 0, -8, 23, 0, 200, 80);
                        }
                    }
                }
                // 每100帧朝玩家方向偏30度连发10颗子弹（间隔3帧）
                for (int j=0;j<10;j++ ) {
                    // Ten shots at frames 0, 3, …, 27 of each 100-frame cycle. th is recomputed
                    // each time, so the stream follows the player, always rotated by -30 degrees.
                    if (frame % 100 == j*3) {
                        th = Math.toDegrees(playerTh());
                        tmp = p.bullets.getEmpty();
                        if (tmp != null) tmp.setData(px+width/2, py, (float) Math.cos(Math.toRadians(th + -30)) * 6, (float) Math.sin(Math.toRadians(th + -30)) * 6, 20, 0, 1, 20);
                    }
                }
                // 每500帧逐帧发射72颗螺旋子弹
                for (int j=0;j<72;j++ ) {
                    // During frames 0-71 of each 500-frame cycle one bullet fires per frame, at
                    // angle 30+15j; the 72 shots sweep 1080 degrees, three full turns of a spiral.
                    if (frame % 500 == j*1) {
                        tmp = p.bullets.getEmpty();
                        if (tmp != null) tmp.setData(px+width/2, py+height/2, (float) (Math.cos(Math.toRadians(30+ j * 15)) * 6), (float) (Math.sin(Math.toRadians(30+j * 15)) * 6), 20, 0, 0, 10);
                    }
                }
            }else{
                // Boss血量不高于5000时，创建爆炸特效
                if (frame % 10 == 0) {
                    tmp2=p.effects.getEmpty();
                    if (tmp2 != null) tmp2.setData(px+width/2 + MathUtils.random(-50, 50), py+height/2 + MathUtils.random(-50, 50), 0, 0, size, 0, 1, 5);
                }
            }

            // 每50帧随机改变左右移动方向
            if (frame % 50 == 0) {
                vx = (1-MathUtils.random(0,1)*2)*1;
            }

            // 边界检测，确保Boss不会移出屏幕
            if (px > Art.WIDTH-width/2) {
                px = Art.WIDTH-width/2;
                vx = -1;
            }
            if (px < -90) {
                px = -90;
                vx = 1;
            }

            // 如果是高级关卡（7+），每4关卡增加Boss4的攻击模式
            if(p.levelId >= 7 && ((p.levelId - 7)% 4) == 0) {
                // Levels 7, 11, 15 and so on add the Boss4 routine; doBoss4 calls back only on
                // levels ≡ 0 mod 4, so the calls do not loop.
                doBoss4();
            }

        }
    }

    /**
     * Boss2的攻击模式
     * 包含追踪弹、环形子弹和按角度排列的子弹
     */
    private void doBoss2() {

        // 如果Boss尚未完全进入屏幕，不攻击
        if(py<Art.HEIGHT - height-50){
            vy = 0;  // 停止垂直移动
            if(life > 5000) {
                // 每150帧发射一次追踪弹
                if (frame % 150 == 0) {
                    // Five shots scattered randomly within ±30 degrees of the player direction, at
                    // speed 5.
                    setTypeZhuiDian(5, 2, 5);
                }
                // 每200帧发射两个环形子弹
                if (frame % 200 == 0) {
                    setTypeQuan1(-100,1);
                    setTypeQuan1(100,1);
                }
                // 每300帧逐个发射12颗按角度排列的子弹（间隔3帧）
                for (int j=12;j<24;j++ ) {
                    // j runs from 12 to 23, so shots fire at frames 36, 39, …, 69 of each
                    // 300-frame cycle, with angles 210 to 375 degrees in 15-degree steps.
                    if (frame % 300 == j*3) {
                        tmp = p.bullets.getEmpty();
                        if (tmp != null) tmp.setData(px+width/2, py+height/2, (float) (Math.cos(Math.toRadians(30 + j * 15)) * 6), (float) (Math.sin(Math.toRadians(30 + j * 15)) * 6), 20, 0, 0, 10);
                    }
                }
            }else{
                // Boss血量不高于5000时，创建爆炸特效
                if (frame % 10 == 0) {
                    tmp2=p.effects.getEmpty();
                    if (tmp2 != null) tmp2.setData(px+width/2 + MathUtils.random(-50, 50), py+height/2 + MathUtils.random(-50, 50), 0, 0, size, 0, 1, 5);
                }
            }

            // 每50帧随机改变左右移动方向
            if (frame % 50 == 0) {
                vx = (1-MathUtils.random(0,1)*2)*1;
            }

            // 边界检测，确保Boss不会移出屏幕
            if (px > Art.WIDTH-width/2) {
                px = Art.WIDTH-width/2;
                vx = -1;
            }
            if (px < -90) {
                px = -90;
                vx = 1;
            }

            // 根据关卡难度选择后续Boss攻击模式
            if(p.levelId == 6){
                // Level 6 layers on Boss3's attacks, and levels 10, 14 and so on layer on Boss4's.
                doBoss3();
            }else if(p.levelId >= 10  && ((p.levelId-10) % 4) == 0){
                doBoss4();
            }

        }
    }

    /**
     * 绘制敌机
     *
     * @param g 绘图批处理对象
     */
    @Override
    public void draw(SpriteBatch g) {
        // 设置阴影颜色（半透明黑色）
        g.setColor(0, 0, 0, 0.4f);

        // 绘制敌机阴影
        g.draw(DataM.dataM.data_level.animation_Enemy.get(type + "").getKeyFrame(0), px+width/2+50-width/4, py, width/2, height/2);
        // 恢复正常颜色
        g.setColor(1, 1, 1, 1);
        // 绘制敌机
        g.draw(DataM.dataM.data_level.animation_Enemy.get(type + "").getKeyFrame(0), px, py, width, height);

        // 如果敌机有附加动画，绘制附加动画
        if (DataM.dataM.data_level.animation_Enemy1.get(type + "") != null) {
            // The cast to AtlasRegion is needed to read the packed offsets, which place the
            // trimmed overlay frame correctly relative to px/py.
            TextureAtlas.AtlasRegion ar = (TextureAtlas.AtlasRegion) DataM.dataM.data_level.animation_Enemy1.get(type + "").getKeyFrame(this.stateTime);
            g.draw(ar, px + ar.offsetX, py + ar.offsetY);
        }

        // 非PVP模式下，绘制生命值条
        if (!p.pvpPlayer) {
            // Boss有更宽的血条显示在屏幕顶部
            if (type < 10) {
                // 普通敌机血条（在敌机下方）
                g.draw(Art.uiEr[5], px+width/2-30, py-10, 60, 7);
                // The fill width is the fraction of life left; for example, 600 of 1200 life draws
                // 30 of the 60 pixels.
                g.draw(Art.uiEr[8], px+width/2-30, py-10, 60*life/maxLife, 7);
            } else {
                // Boss血条（在屏幕上方）
                g.draw(Art.uiEr[5], 0, Art.HEIGHT-150, 300, 10);
                // Any type from 10 up uses a fixed 300-pixel bar at the top left of the screen
                // instead of one attached to the ship.
                g.draw(Art.uiEr[8], 0, Art.HEIGHT-150, 300*life/maxLife, 10);
            }
        }

    }

    /**
     * 敌机被消灭时的特效处理
     * 根据敌机类型创建不同效果的爆炸特效
     *
     * @param eftype 特效类型（Boss固定使用类型8）
     */
    @Override
    public void eraseWithEffect(int eftype) {
        // The exist check means a second call on an already erased ship spawns no effect and drops
        // nothing.
        if (exist) {
            tmp2 = p.effects.getEmpty();
            // The effect is half the ship's size; bosses always use effect type 8 whatever the
            // caller passes.
            if (tmp2 != null) tmp2.setData(px+width/2, py+height/2, 0, 0, size/2, 0, type>9?8:eftype, 5);
            erase();
        }
    }

    /**
     * 敌机在血量为0时被彻底消灭
     * 根据敌机类型掉落不同的道具
     */
    @Override
    public void erase() {

        // Boss特殊处理：不是每次受到攻击都立即消失
        if(type>9) {
            // For bosses each erase call takes exactly 1000 life, so a boss at 3000 life needs
            // three calls before it is really removed.
            life = life-1000; // 固定扣血
            if (life>0) {
                return; // 如果Boss还有生命值，不消散
            }
            super.erase(); // Boss生命值为0时彻底消散
        } else {
            super.erase(); // 普通敌机调用父类的消散方法
        }

        // Reached only after the parent erase has run, so the ship is gone either way; the check
        // only controls drops, sound and score.
        if (width<=0) return; // 宽度无效时不掉落道具也不计分

        switch(type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                // 掉落1到type+1个随机道具
                int num = MathUtils.random(1, type+1);
                for (int i = 0; i< num; i++) {
                    tmp = p.items.getEmpty();
                    if (tmp != null) tmp.setData(px+width/2, py+height, MathUtils.random(-5, 5), MathUtils.random(3, 5), 50, 0,MathUtils.random(0, 5), 1);
                }
                break;
            case 5:
            case 6:
            case 7:
                // 掉落type到type*2个随机道具
                num = MathUtils.random(type, type*2);
                for (int i = 0; i < num; i++) {
                    tmp = p.items.getEmpty();
                    if (tmp != null) tmp.setData(px + width / 2, py + height, MathUtils.random(-5, 5), MathUtils.random(3, 5), 50, 0, MathUtils.random(0, 5), 1);
                }
                // 额外掉落1-2个类型6-9的道具
                num = 1;
                // random(100) returns 0 to 100, so a type-6 enemy gets a second special item when
                // it rolls below 60. With one item its type is drawn from 6-9; with two, the first
                // comes from 6-7 and the second from 8-9.
                if (MathUtils.random(100) < type*10) {num++;}
                for (int i = 0; i < num; i++) {
                    tmp = p.items.getEmpty();
                    if (tmp != null) tmp.setData(px+width/2, py+height, MathUtils.random(-5, 5), MathUtils.random(3, 5), 50, 0, num==1 ? MathUtils.random(6, 9) : (i==0 ? MathUtils.random(6, 7) : MathUtils.random(8, 9)), 1);
                }
                break;
            case 10: // Boss1
            case 11: // Boss2
            case 12: // Boss3
            case 13: //Boss4
                // 掉落更多的道具（20到type+20个）
                num = MathUtils.random(20, type+20);
                for (int i = 0; i < num; i++) {
                    tmp = p.items.getEmpty();
                    if (tmp != null) tmp.setData(px+width/2, py+height, MathUtils.random(-5, 5), MathUtils.random(3, 5), 50, 0, MathUtils.random(0, 5), 1);
                }
                // 击败Boss且英雄存活时，设置结束类型
                if(p.hero.life > 0) {
                    // Set only while the hero still has life, so a boss that dies after the hero
                    // has died does not set this end state.
                    p.isOver1Type = 1;
                }
                break;
        }


        if (!p.pvpPlayer) Art.playeSound(1);//PVP时没有音效
        // Score grows by (type + 1) * 10, so a type-0 enemy gives 10 and a type-13 boss gives 140.
        p.score1 =p.score1+(type+1)*10;  // 增加分数
        p.enemyNum++;  // 增加消灭敌机数量

    }

    /**
     * Boss1的攻击模式
     * 包含散射子弹、直线子弹和全方向环形子弹
     */
    public void doBoss1() {

        // 如果Boss尚未完全进入屏幕，不攻击
        if(py<Art.HEIGHT - height - 50){
            vy = 0;  // 停止垂直移动
            if(life > 5000){
                // 每120帧发射两组散弹
                if (frame % 120 == 0) {
                    for (int i = 0; i < 2; i++) {
                        // Two three-way fans, 115 pixels left and right of centre and 60 above the
                        // bottom edge.
                        setTypeSan(i == 0 ? -115 : 115,60, 3, 4, 1);
                    }
                }

                // 每300帧（在间隔内）发射3次直线子弹
                for (int j = 0; j < 3; j++) {
                    // As with the level-5 enemy, volleys fire at frames 0, 20 and 40 of each
                    // 300-frame cycle.
                    if (frame % 300 == (j*20)) {
                        for (int i = 0; i < 2; i++) {
                            setTypeZhi(i == 0 ? -37 : 37,60, 5, 10, 2);
                        }
                    }
                }

                // 每300帧发射一次全方向环形子弹
                if (frame % 300 == 0) {
                    setTypeYuan(1);
                }
            }else{
                // Boss血量不高于5000时，创建爆炸特效
                if (frame % 10 == 0) {
                    tmp2=p.effects.getEmpty();
                    if (tmp2 != null) tmp2.setData(px+width/2 + MathUtils.random(-50, 50), py+height/2 + MathUtils.random(-50, 50), 0, 0, size, 0, 1, 5);
                }
            }

            // 每50帧随机改变左右移动方向
            if (frame % 50 == 0) {
                vx = (1-MathUtils.random(0,1)*2)*1;
            }

            // 边界检测，确保Boss不会移出屏幕
            if (px > Art.WIDTH-width/2) {
                px = Art.WIDTH-width/2;
                vx = -1;
            }
            if (px < -90) {
                px = -90;
                vx = 1;
            }

            // 根据关卡难度选择后续Boss攻击模式
            if(p.levelId == 5){
                // Boss1 acts as the base pattern: level 5 adds Boss2, level 9 adds Boss3, and
                // levels 13, 17 and so on add Boss4.
                doBoss2();
            }else if(p.levelId == 9){
                doBoss3();
            }else if(p.levelId >= 13  && ((p.levelId-13) % 4) == 0){
                doBoss4();
            }


        }
    }

    // 全方向环形子弹
    public void setTypeYuan(int stype) {
        // Nine bullets 40 degrees apart from the centre; adding frame to the angle rotates the
        // ring by one degree per frame between calls.
        for (int i = 0; i < 360; i += 40) {
            tmp = p.bullets.getEmpty();
            if (tmp != null) tmp.setData(px+width/2, py+height/2, (float) (Math.cos(Math.toRadians(frame + i))) * 4, (float) (Math.sin(Math.toRadians(frame + i))) * 4, 24, 0, stype, (stype + 1) * 10);
        }
    }

    // 追踪线性射击
    public void setTypeZhuiXian(int stype) {
        th = Math.toDegrees(playerTh());
        // Five directions (-60 to 60 degrees in steps of 30 around the player direction) times
        // four speeds (4, 6, 8, 10) give 20 bullets, which spread along five rays as they travel.
        for (int i = -60; i <= 60; i += 30) {
            for (int j = 4; j <= 10; j += 2) {
                tmp = p.bullets.getEmpty();
                if (tmp != null) tmp.setData(px+width/2, py, (float) Math.cos(Math.toRadians(th + i)) * j, (float) Math.sin(Math.toRadians(th + i)) * j, 20, 0, stype, (stype + 1) * 10);
            }
        }
    }

    // 10环形射击
    public void setTypeQuan10(int stype) {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 360; j += 60) {
                // A fresh random angle is drawn for every bullet, so the nested loops only fix the
                // count at 10 × 6 = 60 randomly aimed shots.
                baseAngle = Math.random() * 360.0;
                tmp = p.bullets.getEmpty();
                if (tmp != null) tmp.setData(px+width/2, py+height/2, (float) Math.cos(Math.toRadians(baseAngle)) * 6, (float) Math.sin(Math.toRadians(baseAngle)) * 6, 16, 0, stype, (stype + 1) * 20);
            }
        }
    }

    // 追踪点射击
    public void setTypeZhuiDian(float vy1,int stype,int num) {
        baseAngle = Math.toDegrees(playerTh());
        for (int j = 0; j <num ; j++) {
            // Each shot gets its own random offset in the range -30 to +30 degrees from the player
            // direction.
            angleOffset = Math.random() * 60.0 - 30.0;
            tmp = p.bullets.getEmpty();
            if (tmp != null) tmp.setData(px+width/2, py, (float) (Math.cos(Math.toRadians(baseAngle + angleOffset)) * vy1), (float) (Math.sin(Math.toRadians(baseAngle + angleOffset)) * vy1), 16, 0, stype,(stype + 1) * 20);
        }
    }

    // 环射击
    public void setTypeQuan1(float sx, int stype) {
        // The 24 directions, 15 degrees apart, are rotated together by one random offset from 0 to
        // 30 degrees, so successive rings do not line up.
        angleOffset = Math.random() * 30.0;
        for (int j = 0; j < 360; j += 15) {
            tmp = p.bullets.getEmpty();
            if (tmp != null) tmp.setData(px+width/2 +sx, py+height/2, (float) (Math.cos(Math.toRadians(j + angleOffset)) * 6), (float) (Math.sin(Math.toRadians(j + angleOffset)) * 6), 20, 0, stype, (stype + 1) * 10);
        }
    }

    // 从屏幕顶部落下的扫射子弹
    public void setType5() {
        // The offset grows on each call and wraps at 480; sweepX advances by three times it, so
        // the sweep speeds up until the wrap. The five drops are spaced 96 pixels apart, each
        // wrapped across the screen width.
        angleOffset = (angleOffset + 0.42731) % 480.0;
        sweepX = (sweepX + angleOffset * 3.0) % Art.WIDTH;
        tmp = p.bullets.getEmpty();
        if (tmp != null) tmp.setData((float) (sweepX + 96.0) % Art.WIDTH, Art.HEIGHT, 0, -6, 12, 0, 0, 0);
        tmp = p.bullets.getEmpty();
        if (tmp != null) tmp.setData((float) (sweepX + 192.0) % Art.WIDTH, Art.HEIGHT, 0, -6, 12, 0, 0, 0);
        tmp = p.bullets.getEmpty();
        if (tmp != null) tmp.setData((float) (sweepX + 288.0) % Art.WIDTH, Art.HEIGHT, 0, -6, 12, 0, 0, 0);
        tmp = p.bullets.getEmpty();
        if (tmp != null) tmp.setData((float) (sweepX + 384.0) % Art.WIDTH, Art.HEIGHT, 0, -6, 12, 0, 0, 0);
        tmp = p.bullets.getEmpty();
        if (tmp != null) tmp.setData((float) (sweepX + 480.0) % Art.WIDTH, Art.HEIGHT, 0, -6, 12, 0, 0, 0);
    }

    // 多层环射击
    public void setTypeQuan3(int stype) {
        // The caller in move triggers this on frames where frame % 120 == 20, which are also ≡ 20
        // mod 40, so each of those calls fires.
        if (frame % 40 == 20) {
            angleOffset = Math.random() * 20.0;
            // The rings have 23 directions at speed 3, 15 at speed 4 and 12 at speed 6, each with
            // its own random rotation of 0-20 degrees. Each direction fires two bullets whose
            // frame argument is -20 and -19, giving 100 bullets per call.
            for (int j = 0; j < 360; j += 16) {
                tmp = p.bullets.getEmpty();
                if (tmp != null) tmp.setData(px+width/2, py+height/2, (float) Math.cos(Math.toRadians(angleOffset + j)) * 3, (float) Math.sin(Math.toRadians(angleOffset + j)) * 3, 16, -20, stype, (stype + 1) * 10);
                tmp = p.bullets.getEmpty();
                if (tmp != null) tmp.setData(px+width/2, py+height/2, (float) Math.cos(Math.toRadians(angleOffset + j)) * 3, (float) Math.sin(Math.toRadians(angleOffset + j)) * 3, 16, -19, stype, (stype + 1) * 10);
            }

            angleOffset = Math.random() * 20.0;
            for (int j = 0; j < 360; j += 24) {
                tmp = p.bullets.getEmpty();
                if (tmp != null) tmp.setData(px+width/2, py+height/2, (float) Math.cos(Math.toRadians(angleOffset + j)) * 4, (float) Math.sin(Math.toRadians(angleOffset + j)) * 4, 16, -20, stype, (stype + 1) * 10);
                tmp = p.bullets.getEmpty();
                if (tmp != null) tmp.setData(px+width/2, py+height/2, (float) Math.cos(Math.toRadians(angleOffset + j)) * 4, (float) Math.sin(Math.toRadians(angleOffset + j)) * 4, 16, -19, stype, (stype + 1) * 10);
            }

            angleOffset = Math.random() * 20.0;
            for (int j = 0; j < 360; j += 32) {
                tmp = p.bullets.getEmpty();
                if (tmp != null) tmp.setData(px+width/2, py+height/2, (float) Math.cos(Math.toRadians(angleOffset + j)) * 6, (float) Math.sin(Math.toRadians(angleOffset + j)) * 6, 16, -20, stype, (stype + 1) * 10);
                tmp = p.bullets.getEmpty();
                if (tmp != null) tmp.setData(px+width/2, py+height/2, (float) Math.cos(Math.toRadians(angleOffset + j)) * 6, (float) Math.sin(Math.toRadians(angleOffset + j)) * 6, 16, -19, stype, (stype + 1) * 10);
            }
        }
    }

    /*玄章环*/
    public void setTypeXuanz(int time, int count) {
        // count/2 uses integer division. If count is 0 or 1 it equals 0, this branch takes every
        // frame % time == 0 call, and the 301 branch below never fires.
        if (frame % time == count/2) {
            for (int i = 0; i < 360; i += 72) {
                tmp = p.bullets.getEmpty();
                // Five bullets 72 degrees apart, rotated by frame so each volley is turned
                // relative to the previous one.
                if (tmp != null) tmp.setData(px+width/2, py+height/2+20, (float) Math.cos(Math.toRadians(frame + i)) * 4, (float) Math.sin(Math.toRadians(frame + i)) * 4, 24, 0, 302, 100);
            }
            return;
        }

        if (frame % time == 0) {
            for (int i = 0; i < 360; i += 72) {
                tmp = p.bullets.getEmpty();
                if (tmp != null) tmp.setData(px+width/2, py+height/2+20, (float) Math.cos(Math.toRadians(frame + i)) * 4, (float) Math.sin(Math.toRadians(frame + i)) * 4, 16, 0, 301, 100);
            }
            return;
        }
    }

    /*散射*/
    public void setTypeSan(float sx, float sy, float vx, float vy, int stype) {
        tmp2 = p.bullets.getEmpty();
        // Three shots from one point (sx from the centre line, sy above the bottom edge) all fall
        // at speed vy: one drifts left, one goes straight, one drifts right.
        if (tmp2 != null) tmp2.setData(px+width/2+sx, py+sy, -vx, -vy, 25, 0, stype,(stype + 1) * 10);
        tmp2 = p.bullets.getEmpty();
        if (tmp2 != null) tmp2.setData(px+width/2+sx, py+sy, 0, -vy, 25, 0, stype,(stype + 1) * 10);
        tmp2 = p.bullets.getEmpty();
        if (tmp2 != null) tmp2.setData(px+width/2+sx, py+sy, vx, -vy, 25, 0, stype,(stype + 1) * 10);
    }

    /*直线*/
    public void setTypeZhi(int sx,int sy, int vy1, int size, int stype) {
        tmp2 = p.bullets.getEmpty();
        // One bullet from sx/sy relative to the bottom centre, moving straight down at vy1 and
        // sized by the size parameter.
        if (tmp2 != null) tmp2.setData(px+width/2+sx, py+sy, 0, -vy1, size, 0, stype,(stype + 1) * 10);
    }
}
